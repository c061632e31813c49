/*
 * Lists the device's pictures and videos for picking. On the UI thread it reads the options and
 * asks for storage permission if needed. A background thread then queries MediaStore and walks
 * DCIM and Pictures. Each path passes through add, which filters by type and records it in the
 * found and times maps. The maps are merged, sorted by time and handed back to the adapter on the
 * UI thread. The confirm button reads the adapter's static selection and either broadcasts the
 * paths or opens the cropper.
 */
package com.melvozo.select.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melvozo.select.R;
import com.melvozo.select.adapter.pictureSelectAdapter;
import com.melvozo.select.bean.FileMsg;
import com.melvozo.select.crop.PictureCropMain;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

/**
 * Grid of the device's pictures and videos (MediaStore, plus files lying in DCIM and Pictures that
 * it has not indexed), newest first. fileType 0 lists both, 1 pictures only, 2 videos only; gifType
 * 0 keeps gifs among the pictures. On confirm the picks go out as a local broadcast
 * "com.melvozo.select" (dataStr = JSON array of paths), or with isCrop the first pick goes to
 * PictureCropMain.
 */
public class PictureSelectMain extends Activity {

    private pictureSelectAdapter adapter;
    private boolean isCrop;
    private String saveLocalPath;
    private int fileType;
    private int gifType;
    /**
     * Keyed by path, so a file seen both in MediaStore and on disk is listed once.
     */
    private final HashMap<String, FileMsg> found = new HashMap<>();
    /**
     * Time in milliseconds per path, used only to sort newest first.
     */
    private final HashMap<String, Long> times = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_select_main);
        // An intent without extras behaves as if every option took its default.
        Bundle bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        isCrop = bundle.getBoolean("isCrop", false);
        saveLocalPath = bundle.getString("saveLocalPath");
        fileType = bundle.getInt("fileType", 0);
        gifType = bundle.getInt("gifType", 0);
        // Defaults are multi-select on, mixed select off, at most 9 picks (never below 1) and 1
        // video.
        adapter = new pictureSelectAdapter(this, new ArrayList<FileMsg>(), R.layout.picture_select_item,
                bundle.getBoolean("isMoreSelect", true), bundle.getBoolean("isMixSelect", false),
                Math.max(1, bundle.getInt("maxCount", 9)), bundle.getInt("videoCount", 1), null);
        adapter.clearData();
        GridView grid = (GridView) findViewById(R.id.pictureSelectGrid);
        grid.setEmptyView(findViewById(R.id.pictureSelectEmptyText));
        grid.setAdapter(adapter);
        ((TextView) findViewById(R.id.pictureSelectTitleText)).setText(fileType == 1 ? "选择图片" : fileType == 2 ? "选择视频" : "图片和视频");
        findViewById(R.id.pictureSelectBackText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.pictureSelectSureText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sure();
            }
        });
        // From API 23, reading storage needs a runtime grant; loading then waits for the
        // permission callback.
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else {
            loadFiles();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A refusal closes the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadFiles();
        } else {
            Toast.makeText(this, "没有读取相册的权限", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void sure() {
        if (!adapter.isSelected()) {
            Toast.makeText(this, "请选择文件", Toast.LENGTH_SHORT).show();
            return;
        }
        // The selection is copied out of the adapter's static set before the screen finishes.
        ArrayList<String> paths = new ArrayList<>(pictureSelectAdapter.mSelectedImage);
        if (isCrop) {
            Intent intent = new Intent(this, PictureCropMain.class);
            // Only the first picked path is cropped; the cropper sends its own broadcast.
            intent.putExtra("imageUrl", paths.get(0));
            intent.putExtra("saveLocalPath", saveLocalPath);
            startActivity(intent);
        } else {
            Intent intent = new Intent("com.melvozo.select");
            intent.putExtra("dataStr", new Gson().toJson(paths));
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.clearData();
    }

    private void loadFiles() {
        // Querying, scanning the disk and reading video metadata run off the UI thread. Only the
        // finished list is posted back, and it is dropped if the screen is already closing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<FileMsg> files = queryFiles();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            adapter.reloadListView(files);
                        }
                    }
                });
            }
        }).start();
    }

    private ArrayList<FileMsg> queryFiles() {
        if (fileType != 2) {
            // fileType 2 skips the image table and fileType 1 skips the video table.
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false);
        }
        if (fileType != 1) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true);
        }
        // Both folders are always walked; add drops files of an unwanted type.
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), 0);
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 0);
        ArrayList<FileMsg> files = new ArrayList<>(found.values());
        // Every path in found also has a time, because add stores both together, so the lookup
        // here has a value.
        Collections.sort(files, new Comparator<FileMsg>() {
            @Override
            public int compare(FileMsg a, FileMsg b) {
                return times.get(b.getFilePath()).compareTo(times.get(a.getFilePath()));
            }
        });
        return files;
    }

    private void query(Uri uri, boolean video) {
        String[] columns = video ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_MODIFIED};
        Cursor cursor = getContentResolver().query(uri, columns, null, null, null);
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            // DATE_MODIFIED is in seconds and is multiplied to milliseconds to match
            // File.lastModified. Durations come only from the video table.
            add(cursor.getString(0), cursor.getLong(1) * 1000, video ? cursor.getLong(2) : -1);
        }
        cursor.close();
    }

    private void scan(File dir, int depth) {
        // Recursion stops below depth 3, so up to four folder levels are read. An unreadable
        // folder gives null and is skipped.
        File[] children = dir == null || depth > 3 ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            // Hidden files and folders are skipped.
            if (f.getName().startsWith(".")) {
                continue;
            }
            if (f.isDirectory()) {
                scan(f, depth + 1);
            } else {
                add(f.getAbsolutePath(), f.lastModified(), -1);
            }
        }
    }

    /**
     * Types come from the suffix: a path ending in mp4 or avi is a video, in gif a gif, and
     * a picture otherwise. durationMs -1 means unknown (read from the file for videos).
     */
    private void add(String path, long time, long durationMs) {
        // The first source to report a path wins, so a MediaStore time beats the file's own. Paths
        // that no longer exist as files are dropped.
        if (path == null || found.containsKey(path) || !new File(path).isFile()) {
            return;
        }
        String lower = path.toLowerCase(Locale.US);
        int type;
        if (path.endsWith("mp4") || path.endsWith("avi")) {
            type = 1;
        } else if (path.endsWith("gif")) {
            type = 2;
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png") || lower.endsWith(".webp") || lower.endsWith(".bmp")) {
            type = 0;
        } else {
            return;
        }
        // fileType 1 drops videos, and fileType 2 drops everything that is not a video. A non-zero
        // gifType also drops gifs.
        if ((type == 1 && fileType == 1) || (type != 1 && fileType == 2) || (type == 2 && gifType != 0)) {
            return;
        }
        FileMsg msg = new FileMsg();
        msg.setFilePath(path);
        msg.setFileType(type);
        if (type == 1) {
            // A duration from MediaStore is used when known; otherwise it is read from the file.
            msg.setVideoTime(formatTime(durationMs >= 0 ? durationMs : readDuration(path)));
        }
        found.put(path, msg);
        times.put(path, time);
    }

    private long readDuration(String path) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // A missing duration or read error gives 0, shown as "00:00".
                return d == null ? 0 : Long.parseLong(d);
            } finally {
                retriever.release();
            }
        } catch (Exception e) {
            return 0;
        }
    }

    private static String formatTime(long ms) {
        long s = ms / 1000;
        // Minutes are not wrapped into hours: 125000 ms gives "02:05" and 3725000 ms gives
        // "62:05".
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
