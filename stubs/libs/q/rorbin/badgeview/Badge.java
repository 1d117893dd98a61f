// Stand-in for BadgeView (q.rorbin:badgeview, not served here): a small badge drawn on a target view.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    Badge bindTarget(View targetView);

    Badge setBadgeText(String text);

    Badge setBadgeTextColor(int color);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeGravity(int gravity);

    /** Offset from the target's edges, in dp when {@code isDpValue}, else in px. */
    Badge setGravityOffset(float offset, boolean isDpValue);

    void hide(boolean animate);
}
