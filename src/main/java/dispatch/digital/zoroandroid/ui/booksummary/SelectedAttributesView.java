/*
 * Shows the booking's selected attributes as a horizontal row: one icon for each entry in
 * session.attributes, or a faded "options" label when none are selected. The row is built in the
 * constructor and must be rebuilt with refreshAttributes whenever the attributes change, since
 * nothing here watches session.
 */
package dispatch.digital.zoroandroid.ui.booksummary;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dds.zoro.taxi.cab.R;
import dispatch.digital.zoroandroid.model.BookingState;

public class SelectedAttributesView extends LinearLayout {
    BookingState session;
    Context context;

    public SelectedAttributesView(Context context, BookingState beanSession) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.view_selected_attribute_item, this);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        this.session = beanSession;
        this.context = context;
        // session must be assigned before this call, which reads its attributes.
        refreshAttributes();
    }

    public void refreshAttributes() {
        removeAllViews();

        // With no attributes, a 16sp label at 26% opacity stands in for the icons.
        if (session.attributes.isEmpty()) {
            TextView txtOptions = new TextView(context);
            txtOptions.setText(context.getString(R.string.options));
            txtOptions.setTextSize(16);
            txtOptions.setAlpha(0.26f);
            txtOptions.setTextColor(getResources().getColor(R.color.black_text));
            addView(txtOptions);
        } else {
            for (int i = 0; i < session.attributes.size(); i++) {
                timber.log.Timber.i("Selected: " + session.attributes.get(i).toString());

                ImageView imgAttr = new ImageView(context);
                imgAttr.setImageResource(session.attributes.get(i).getIconRes());
                // 4dp of right padding converted to pixels for the screen, e.g. 8 px at density
                // 2.0; the int cast drops any fraction.
                imgAttr.setPadding(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        4, getResources().getDisplayMetrics()), 0);
                addView(imgAttr);
            }
        }
    }
}
