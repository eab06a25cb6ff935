/*
 * Two static helpers: one resolves a colour resource through a fragment's context and paints a
 * NeumorphCardView with it, and the other formats the current time.
 */
package util;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.Date;

import soup.neumorphism.NeumorphCardView;

public class ViewHelper {
    /** Gives the card the colour resource colorRes as its background colour. */
    public static void setCardColor(Fragment fragment, int colorRes, NeumorphCardView card) {
        // requireContext throws IllegalStateException when the fragment is not attached, so call
        // this only after attachment.
        card.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), colorRes));
    }

    /** Today's date in the given format. */
    public static String today(SimpleDateFormat format) {
        return format.format(new Date());
    }
}
