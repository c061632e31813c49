// Host stand-in: starts the app under Robolectric from its launcher activity, as Android would,
// against the running API stand-in, and prints each screen it reaches. Run by the README's launch command.
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.ui.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        URLManager.ConfigApi = System.getProperty("api.url", "http://127.0.0.1:8090");
        String[] clicks = System.getProperty("clicks", "").split(",");
        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        show(screen);
        int click = 0;
        for (int step = 0; step < 20; step++) {
            settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  dialog: " + texts(root));
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                show(screen);
            } else if (click < clicks.length && !clicks[click].isEmpty()) {
                String id = clicks[click++];
                System.out.println("  click " + id);
                root.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName())).performClick();
            } else {
                break;
            }
        }
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    private static void show(Activity activity) throws InterruptedException {
        settle();
        System.out.println("screen " + activity.getClass().getName() + " title=\"" + activity.getTitle() + "\"");
        System.out.println("  texts: " + texts(activity.getWindow().getDecorView()));
    }

    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
