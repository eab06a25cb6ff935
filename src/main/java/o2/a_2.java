package o2;

import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.Date;

import soup.neumorphism.NeumorphCardView;
import util.ViewHelper;

public class a_2 {
    public static void y(Fragment fragment, int colorRes, NeumorphCardView card) {
        ViewHelper.setCardColor(fragment, colorRes, card);
    }

    /** Today's date in the given format. */
    public static String C(SimpleDateFormat format) {
        return format.format(new Date());
    }
}
