// Stand-in for the group-header RecyclerView helper (com.anlia.library.group): a group starting at an adapter position, with named data.
package com.anlia.library.group;

import java.util.HashMap;
import java.util.Map;

public class GroupItem {
    private final int startPosition;
    private final Map<String, Object> data = new HashMap<>();

    public GroupItem(int startPosition) {
        this.startPosition = startPosition;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setData(String key, Object value) {
        data.put(key, value);
    }

    public Object getData(String key) {
        return data.get(key);
    }
}
