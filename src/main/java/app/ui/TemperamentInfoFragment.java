package app.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import valrovex.eugene.testiqhuge.R;

/*
Фреймент содержит информацию по разным темпераментам
*/

public class TemperamentInfoFragment extends Fragment {

    /**
     * Set this before the view is built. onCreateView copies it into the text view once, so later
     * changes show only after the view is rebuilt.
     */
    public String infoText;
// Конструктор
    public TemperamentInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // работа с макетом
        View viewOfInfo = inflater.inflate(R.layout.fragment_infotemperament, container, false);
        TextView tVTemp = viewOfInfo.findViewById(R.id.tVFr2_infotemperament);
        Typeface face = FontCache.loadTypeface(getActivity(), "fonts/cg_bolt.ttf");
        tVTemp.setTypeface(face);
        // A null infoText leaves the text view empty.
        tVTemp.setText(infoText);

        return viewOfInfo;
    }
}
