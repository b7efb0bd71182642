/*
 * Lazily created single registry of live activities: BaseActivity2 adds each one in onCreate and
 * removes it in onDestroy, and finishAllActivities ends every registered activity not already
 * finishing, then empties the list.
 */
package app.device.callback;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities, so that closing the home screen can finish all of them.
 */
public class AppManager {
    public static AppManager instance;
    public List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivities() {
        // Loops over a copy, so removeActivity changing the list cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
