/*
 * A bottom sheet that lets the user pick a service day from one list and a time slot for that day
 * from a second list. Its lists, selected indices and last confirmed date and hour are private,
 * and the day and hour adapters and their click listeners reach them through the static accessors.
 * setData can run before or after show, because the adapters wrap the same list objects that
 * setData refills. A confirmed choice is stored only by the hour listener, and setData uses it to
 * reselect that day and hour when new data arrives.
 */
package app.branotro;

import com.vivo.space.branotro.R;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.branotro.activity.EwRenewEvaluateResultActivity;

import java.util.ArrayList;

import app.recycle.DateSlotResponse;

public final class ServiceTimeDialog extends BottomDialogBase {
    private ImageView closeIcon;
    private RecyclerView dayList;
    private RecyclerView hourList;
    private RecyclerViewQuickAdapter dayAdapter;
    private RecyclerViewQuickAdapter hourAdapter;
    /**
     * Receives the chosen date and hour; when it is null, a tap on an hour only closes the dialog.
     */
    private EwRenewEvaluateResultActivity callback;
    /**
     * Shared with the day adapter by reference, so it is only cleared and refilled, never
     * reassigned.
     */
    private ArrayList dayItems = new ArrayList<>();
    /**
     * The hour slots of the selected day, shared with the hour adapter in the same way.
     */
    private ArrayList hourItems = new ArrayList<>();
    private int selectedDayIndex = 0;
    /**
     * -1 means no hour is ticked.
     */
    private int selectedHourIndex = -1;
    /**
     * Together with selectedHour, the last confirmed choice: empty until an hour is picked with a
     * callback set, and kept across setData calls.
     */
    private String selectedDate = "";
    private String selectedHour = "";
    private Resources resources;

    public ServiceTimeDialog(EwRenewEvaluateResultActivity activity) {
        super(activity, R.style.space_branotro_common_dialog);
        resources = activity.getResources();
    }

    public final void setCallback(EwRenewEvaluateResultActivity activity) {
        callback = activity;
    }

    public void show() {
        // A null content view means the layout has not been inflated, so the views, layout
        // managers and adapters are built once and reused on later shows.
        if (getContentView() == null) {
            setContentView(R.layout.space_branotro_servicetime_get);
            closeIcon = findViewById(R.id.close_icon);
            dayList = findViewById(R.id.rv1);
            hourList = findViewById(R.id.rv2);
            closeIcon.setOnClickListener(new DialogCloseListener(this));
            dayList.setLayoutManager(new LinearLayoutManager(getContext()));
            hourList.setLayoutManager(new LinearLayoutManager(getContext()));
            dayAdapter = new DayAdapter(this, dayItems);
            hourAdapter = new HourAdapter(this, hourItems);
            dayList.setAdapter(dayAdapter);
            hourList.setAdapter(hourAdapter);
        }
        super.show();
    }

    public final void setData(DateSlotResponse response) {
        // Each call starts from the first day with no hour ticked, then restores the saved choice
        // if there is one.
        selectedDayIndex = 0;
        selectedHourIndex = -1;
        dayItems.clear();
        dayItems.addAll(response.getData());
        if (TextUtils.isEmpty(selectedDate) || TextUtils.isEmpty(selectedHour)) {
            hourItems.clear();
            // Throws if the response has no days, since the first day is read unconditionally.
            hourItems.addAll(((DateSlotResponse.DateSlot) response.getData().get(selectedDayIndex)).getTime());
        } else {
            // The loop has no break, so if several days share the saved date, the last one wins;
            // with no match, the first day stays selected. Example: days A, B, C with B saved and
            // B's hours x, y with y saved give day index 1 and hour index 1.
            for (int i = 0; i < dayItems.size(); i++) {
                if (selectedDate.equals(((DateSlotResponse.DateSlot) dayItems.get(i)).getDate())) {
                    selectedDayIndex = i;
                }
            }
            hourItems.clear();
            hourItems.addAll(((DateSlotResponse.DateSlot) response.getData().get(selectedDayIndex)).getTime());
            // False when the saved date was not found, and then the hour tick is dropped.
            if (selectedDate.equals(((DateSlotResponse.DateSlot) dayItems.get(selectedDayIndex)).getDate())) {
                if (hourItems.contains(selectedHour)) {
                    selectedHourIndex = hourItems.indexOf(selectedHour);
                } else {
                    selectedHourIndex = -1;
                }
            } else {
                selectedHourIndex = -1;
            }
        }
        // Both adapters are null until show first runs; data set before that appears when show
        // builds the adapters over these lists.
        if (dayAdapter != null && hourAdapter != null) {
            dayAdapter.notifyDataSetChanged();
            hourAdapter.notifyDataSetChanged();
            if (selectedHourIndex != -1) {
                // Brings a restored hour into view; without one, the hour list keeps its scroll
                // position.
                hourList.smoothScrollToPosition(selectedHourIndex);
            }
        }
    }

    /**
     * The accessors below serve the adapters and listeners in this package. The setters change
     * state without refreshing any list, so callers notify the adapters themselves.
     */
    static RecyclerViewQuickAdapter getDayAdapter(ServiceTimeDialog serviceTimeDialog) {
        return serviceTimeDialog.dayAdapter;
    }

    static int getSelectedDayIndex(ServiceTimeDialog dialog) {
        return dialog.selectedDayIndex;
    }

    static void setSelectedDate(ServiceTimeDialog dialog, String str) {
        dialog.selectedDate = str;
    }

    static void setSelectedHour(ServiceTimeDialog dialog, String str) {
        dialog.selectedHour = str;
    }

    static void setSelectedHourIndex(ServiceTimeDialog dialog, int i) {
        dialog.selectedHourIndex = i;
    }

    static void setSelectedDayIndex(ServiceTimeDialog dialog, int i) {
        dialog.selectedDayIndex = i;
    }

    static ArrayList getHourItems(ServiceTimeDialog dialog) {
        return dialog.hourItems;
    }

    static int getSelectedHourIndex(ServiceTimeDialog dialog) {
        return dialog.selectedHourIndex;
    }

    static String getSelectedDate(ServiceTimeDialog dialog) {
        return dialog.selectedDate;
    }

    static String getSelectedHour(ServiceTimeDialog serviceTimeDialog) {
        return serviceTimeDialog.selectedHour;
    }

    /**
     * Returns the activity typed as Callback2; HourItemClickListener casts it back to call
     * setServiceTime.
     */
    static Callback2 getCallback(ServiceTimeDialog serviceTimeDialog) {
        return serviceTimeDialog.callback;
    }

    static RecyclerView getHourList(ServiceTimeDialog dialog) {
        return dialog.hourList;
    }

    static RecyclerViewQuickAdapter getHourAdapter(ServiceTimeDialog serviceTimeDialog) {
        return serviceTimeDialog.hourAdapter;
    }

    static ArrayList getDayItems(ServiceTimeDialog serviceTimeDialog) {
        return serviceTimeDialog.dayItems;
    }

    static Resources getResources(ServiceTimeDialog dialog) {
        return dialog.resources;
    }

    /**
     * Declares no methods; it serves only as the return type of getCallback.
     */
    public interface Callback2 {
    }
}
