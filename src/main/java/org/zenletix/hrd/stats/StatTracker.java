/*
 * Analytics calls a screen makes: init once with an activity and key, then pause/resume hooks,
 * login, and plain or timed events.
 */
package org.zenletix.hrd.stats;

import android.app.Activity;

public interface StatTracker {

    void onPause();

    void init(Activity activity, String appKey, String channel, boolean debugMode);

    void onLogin(String userId);

    void onResume();

    void onEvent(String eventId);

    void onEventStart(String eventId);

    void onEventEnd(String eventId);
}
