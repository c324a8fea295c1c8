/*
 * Makes a TextView clickable with the theme's selectable background, and sends its own clicks to a
 * single RippleClickListener.
 */
package pip.mob.video.trimmer.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * A word that acts as a button, with the platform's ripple as its background. A click calls
 * onRippleClick on the listener.
 */
public class RippleView extends TextView implements View.OnClickListener {
    private RippleClickListener rippleClickListener;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Resolving the attribute with resolveRefs true gives a resource id whose drawable follows
        // the current theme.
        TypedValue ripple = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true);
        setBackgroundResource(ripple.resourceId);
        // The view listens to itself; outside code sets a RippleClickListener instead of replacing
        // this listener.
        setOnClickListener(this);
    }

    public void setOnRippleClickListener(RippleClickListener listener) {
        rippleClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is set are ignored.
        if (rippleClickListener != null) {
            rippleClickListener.onRippleClick(this);
        }
    }
}
