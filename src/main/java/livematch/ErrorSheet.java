/*
 * Bottom sheet whose whole content is one TextView built in code with the not-live string. It
 * needs no layout and no arguments, so the system can re-create it through the implicit
 * no-argument constructor.
 */
package livematch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dreamxi.app.dreamteamexpert.cricinfo.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** Bottom sheet telling that the match is not live. */
public class ErrorSheet extends BottomSheetDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView message = new TextView(getActivity());
        message.setText(R.string.match_not_live);
        return message;
    }
}
