/*
 * Inflates as a plain FrameLayout with no neumorphic shadows, unlike the library's card, which
 * draws a shadowed, shaped background.
 */
package soup.neumorphism;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the neumorphism library's card, which no registry serves: a plain FrameLayout that
 * layouts can inflate.
 */
public class NeumorphCardView extends FrameLayout {
    public NeumorphCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
