// Stand-in for the analytics SDK's event tracker: trackEvent(name, params) logs the event.
package analytics;

import android.util.Log;

import java.util.Map;

public class EventTracker {
    public void trackEvent(String name, Map<String, Object> params) {
        Log.i("EventTracker", name + " " + params);
    }
}
