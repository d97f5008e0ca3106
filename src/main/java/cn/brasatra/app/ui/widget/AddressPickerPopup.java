/*
 * Shows a full-screen popup with three cascading wheels (province, city, county) built from a
 * nested Address tree, where each level's list field holds the children shown on the next wheel.
 * Picking an item on one wheel reloads the wheels below it through two selection listeners. The
 * confirm button joins the selected items' n values into display text and reports the deepest
 * selected a value as the code. initSelection preselects an entry from a code by setting one-shot
 * pending flags and indices, which those same listeners consume when the province wheel's
 * selection fires, so it runs after construction.
 */
package cn.brasatra.app.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.brasatra.app.R;
import cn.brasatra.app.model.address.Address;
import cn.brasatra.app.ui.view.wheelview.widget.WheelView;
import cn.brasatra.app.util.LogUtil;

public class AddressPickerPopup extends PopupWindow {

    private final static String logTag = LogUtil.tagFor(AddressPickerPopup.class);

    /**
     * One-shot flags set by initSelection; the next province or city selection callback clears its
     * flag and applies the stored index instead of resetting to the first entry.
     */
    private boolean initCityPending = false;
    private boolean initCountryPending = false;
    /**
     * Positions found by initSelection, or -1 when the code matched nothing, in which case the
     * pending callback leaves that wheel's selection untouched.
     */
    private int initCityIndex = -1;
    private int initCountryIndex = -1;

    private OnAddressSelectedListener listener;

    WheelView provinceWheel;
    WheelView cityWheel;
    WheelView countyWheel;

    private Address address;
    WheelView.WheelViewStyle style;

    public AddressPickerPopup(Context context, final Address address) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_widget_select_address, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x22000000));
        setFocusable(true);
        setOutsideTouchable(true);

        this.address = address;

        style = new WheelView.WheelViewStyle();

        style.holoBorderColor = context.getResources().getColor(R.color.color_red);
        style.selectedTextColor = context.getResources().getColor(R.color.color_red);

        provinceWheel = (WheelView) contentView.findViewById(R.id.wheel_province);
        provinceWheel.setWheelAdapter(new AddressWheelAdapter(context));
        provinceWheel.setStyle(style);
        provinceWheel.setSkin(WheelView.Skin.Holo);

        // The wheels start on the first province and its first city, so the tree needs at least
        // one province with at least one city; an empty list makes get(0) throw here.
        provinceWheel.setWheelData(this.address.list);

        cityWheel = (WheelView) contentView.findViewById(R.id.wheel_city);
        cityWheel.setWheelAdapter(new AddressWheelAdapter(context));
        cityWheel.setStyle(style);
        cityWheel.setSkin(WheelView.Skin.Holo);

        cityWheel.setWheelData(this.address.list.get(0).list); // 数据集合 

        countyWheel = (WheelView) contentView.findViewById(R.id.wheel_county);
        countyWheel.setWheelAdapter(new AddressWheelAdapter(context));
        countyWheel.setStyle(style);
        countyWheel.setSkin(WheelView.Skin.Holo);

        countyWheel.setWheelData(this.address.list.get(0).list.get(0).list);

        provinceWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int pos, Object o) {
                // A province with no cities clears both lower wheels rather than leaving entries
                // from the previous province.
                if (o != null && ((Address) o).list != null && ((Address) o).list.size() > 0) {
                    cityWheel.setWheelData(((Address) o).list); // 数据集合  

                    LogUtil.error(logTag, "wheelViewProvince  isInitCityPosition:" + initCityPending);
                    // During initSelection the city index comes from the code; the county wheel is
                    // not filled here but by the city wheel's listener when that selection is
                    // reported.
                    if (initCityPending) {
                        LogUtil.error(logTag, "wheelViewProvince  onItemSelected:" + (initCityIndex));

                        initCityPending = false;
                        if (initCityIndex != -1) {
                            cityWheel.setSelection(initCityIndex);
                        }

                    } else {
                        // On a user change the city returns to the first entry and the county
                        // wheel is refilled from that first city here, or cleared if it has no
                        // counties.
                        LogUtil.error(logTag, "wheelViewProvince  onItemSelected:" + (0));
                        cityWheel.setSelection(0);
                        Address cityAddress = ((Address) o).list.get(0);
                        if (cityAddress.list != null && cityAddress.list.size() > 0) {
                            countyWheel.setWheelData(cityAddress.list);
                            countyWheel.setSelection(0);
                        } else {
                            countyWheel.clearData();
                        }
                    }

                } else {
                    cityWheel.clearData();
                    countyWheel.clearData();
                }

            }
        });

        cityWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int pos, Object o) {
                if (o != null && ((Address) o).list != null && ((Address) o).list.size() > 0) {
                    countyWheel.setWheelData(((Address) o).list);

                    LogUtil.error(logTag, "wheelViewCity  isInitCountryPosition:" + initCountryPending);
                    // Mirrors the province listener: the pending county index is consumed once,
                    // otherwise the county resets to the first entry.
                    if (initCountryPending) {
                        LogUtil.error(logTag, "wheelViewCity  onItemSelected:" + (initCountryIndex));
                        initCountryPending = false;
                        if (initCountryIndex != -1) {
                            countyWheel.setSelection(initCountryIndex);
                        }

                    } else {
                        LogUtil.error(logTag, "wheelViewCity  onItemSelected:" + (0));
                        countyWheel.setSelection(0);
                    }
                } else {
                    countyWheel.clearData();
                }

            }
        });


        contentView.findViewById(R.id.text_action_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A cleared wheel can yield null here; each null level is skipped in the text and
                // in the code choice.
                Address province = (Address) provinceWheel.getSelectionItem();
                Address city = (Address) cityWheel.getSelectionItem();
                Address county = (Address) countyWheel.getSelectionItem();

                StringBuffer addressStrBuffer = new StringBuffer();
                if (province != null) {
                    addressStrBuffer.append(province.n);
                }
                if (city != null) {
                    addressStrBuffer.append(city.n);
                }
                if (county != null) {
                    addressStrBuffer.append(county.n);
                }

                // The code comes from the deepest selected level: the county's a when one is
                // selected, the city's a when the county wheel is empty, and "" only when nothing
                // is selected.
                String addressCode = county != null ? county.a : (city != null ? city.a : (province != null ? province.a : ""));

                if (listener != null) {
                    listener.onAddressSelected(addressStrBuffer.toString(), addressCode);
                }

                dismiss();
            }
        });

        // A tap on root_view dismisses without calling the listener, so cancelling reports
        // nothing.
        contentView.findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    // Preselects the wheels for an area code; the city and county positions are applied
    // by the selection listeners once the province wheel reports its selection.
    public void initSelection(String code) {
        LogUtil.error(logTag, "init");
        // An empty or null code leaves the current selection as it is.
        if (!TextUtils.isEmpty(code)) {
            initCityPending = true;
            initCountryPending = true;
            initCityIndex = -1;
            initCountryIndex = -1;
            int provincePos = 0;

            Address province = null;
            if (address != null && address.list != null && address.list.size() > 0) {
                int provinceSize = address.list.size();

                // The first province whose a starts with the code's first two characters wins; for
                // code "123456", a province a of "120000" matches on "12", a city needs prefix
                // "1234", and the county must equal "123456".
                for (int i = 0; i < provinceSize; i++) {
                    Address temp = address.list.get(i);
                    if (temp.a.startsWith(code.substring(0, 2))) {//province
                        province = temp;
                        provincePos = i;
                        break;
                    }
                }
            }
            Address city = null;
            if (province != null && province.list != null && province.list.size() > 0) {
                int citySize = province.list.size();

                // With no break, the last city matching the four-character prefix is kept;
                // reaching this loop needs a code of at least four characters for substring(0, 4).
                for (int i = 0; i < citySize; i++) {
                    Address temp = province.list.get(i);
                    if (temp.a.startsWith(code.substring(0, 4))) {//city
                        city = temp;
                        initCityIndex = i;
                    }
                }
            }

            if (city != null && city.list != null && city.list.size() > 0) {
                int countrySize = city.list.size();
                // Counties match the full code through TextUtils.equals, and again the last match
                // wins; a code naming only a city leaves initCountryIndex at -1.
                for (int i = 0; i < countrySize; i++) {
                    Address temp = city.list.get(i);
                    if (TextUtils.equals(temp.a, code)) {//country
                        initCountryIndex = i;
                    }
                }
            }
            // This call drives the rest: the province callback reloads the city wheel and applies
            // initCityIndex, and the city callback then applies initCountryIndex.
            provinceWheel.setSelection(provincePos);
        }
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Width and height are MATCH_PARENT, so the gravity and zero offsets place the popup over the
     * whole window of parentView.
     */
    public void showAt(View parentView) {
        showAtLocation(parentView, Gravity.FILL_VERTICAL, 0, 0);
    }

    /**
     * Receives the joined names and the deepest selected code; it is called only from the confirm
     * button, never on dismissal.
     */
    public interface OnAddressSelectedListener {
        void onAddressSelected(String showInfo, String addressCode);
    }
}
