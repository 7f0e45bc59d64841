/*
 * Fills each list row with a title line, a second line and a bold white label on the left, taking
 * both lines from RowItem getTitle and getImageSize. The mode fixed at construction decides how
 * the text is built. Classes get a Roman numeral label, mediums and chapter lists get the title's
 * first letter, and mode 3 shows the raw strings with a label cut from the title. Rows are
 * inflated once and then reused through a ViewHolder stored in the view's tag, so getView resets
 * every view it touches on each call.
 */
package com.blogspot.priritro.ncertbooks;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

//adapter for list views showing a title, a size line and a round label on the left
class ImageAdapter2 extends ArrayAdapter<RowItem> {

    /**
     * Chosen once per adapter and read on every getView call; the constructor taking a String
     * fixes it at 0.
     */
    private int adapterCondition;
    /**
     * Set by the String constructor, then overwritten in mode 0 with the title of the row drawn
     * most recently, so it follows the latest getView call rather than any one row.
     */
    private String FN;
    private File filename, folder;
    private int pos;
    private Context context;
    /**
     * Shared field overwritten on each getView call; it points at the holder of the row being
     * drawn at that moment.
     */
    private ViewHolder holder;

    /**
     * Caches a row's child views so findViewById runs only when that row is first inflated.
     */
    private class ViewHolder {
        TextView ImageTitleTV, ImageSizeTV, TextViewLeft;
        ImageView imageView;
    }

    /**
     * Class-list mode: adapterCondition is 0, and FN is later replaced by each drawn row's title.
     */
    ImageAdapter2 (Context context, int resourceId, List<RowItem> items, String FN) {
        super(context, resourceId, items);
        this.context = context;
        this.FN = FN;
        this.adapterCondition = 0;
    }

    /**
     * Leaves FN unset until mode 0 assigns it from a row title.
     */
    ImageAdapter2 (Context context, int resourceId, List<RowItem> items, int adapterCondition) {
        super(context, resourceId, items);
        this.context = context;
        /*adapterCondition: 0 - classes, 1 - mediums, 2 - titles with chapter counts,
        * 3 - plain title and size, label taken after "- " when present*/
        this.adapterCondition = adapterCondition;
    }

    @Override
    @NonNull
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {

        RowItem rowItem = getItem(position);
        // Keeps the last requested position; because rows are reused, this is the row just drawn,
        // not a stable index.
        pos = position;

        String title; String type = "";

        String name; String size;

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are looked up once; otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.items_tobe_inserted, null);
            holder = new ViewHolder();
            holder.TextViewLeft = convertView.findViewById(R.id.ivIcon);
            holder.ImageTitleTV = convertView.findViewById(R.id.tvName);
            holder.ImageSizeTV = convertView.findViewById(R.id.fileSize);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // Reapplied on every call because a reused row keeps whatever the previous row set.
        holder.TextViewLeft.setBackgroundResource(R.drawable.imagelistview);

        switch (adapterCondition) {
            case 0: {

                FN = rowItem.getTitle();
                title= rowItem.getTitle()+" Class";
                size= "Number of Books : "+ rowItem.getImageSize();
                holder.ImageTitleTV.setText(title);
                holder.ImageSizeTV.setText(size);
                // drops " Class" and the two-letter ordinal suffix, leaving the class number
                name= title.substring(0, title.length()-8);
                // Maps 1 to 12 onto Roman numerals; e.g. title "10th" becomes "10th Class",
                // cutting 8 characters leaves "10", and the label shows "X". Any other value is
                // shown unchanged.
                switch (name) {
                    case "1":
                        name = "I";
                        break;
                    case "2":
                        name = "II";
                        break;
                    case "3":
                        name = "III";
                        break;
                    case "4":
                        name = "IV";
                        break;
                    case "5":
                        name = "V";
                        break;
                    case "6":
                        name = "VI";
                        break;
                    case "7":
                        name = "VII";
                        break;
                    case "8":
                        name = "VIII";
                        break;
                    case "9":
                        name = "IX";
                        break;
                    case "10":
                        name = "X";
                        break;
                    case "11":
                        name = "XI";
                        break;
                    case "12":
                        name = "XII";
                        break;
                }
                holder.TextViewLeft.setText(name);
                holder.TextViewLeft.setTypeface(null, Typeface.BOLD);
                // setTextAppearance(int) exists only from API 23 (Marshmallow), so older devices
                // use the overload that takes a Context.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    holder.TextViewLeft.setTextAppearance(android.R.style.TextAppearance_DeviceDefault_Medium);
                } else {
                    //noinspection deprecation
                    holder.TextViewLeft.setTextAppearance(context, android.R.style.TextAppearance_DeviceDefault_Medium);
                }
            }
            break;

            case 1: {

                title= "Medium : "+ rowItem.getTitle();
                size= "Number of Books : "+ rowItem.getImageSize();
                holder.ImageTitleTV.setText(title);
                holder.ImageSizeTV.setText(size);
                // The label is the first character of the medium name, e.g. "Hindi" gives "H".
                holder.TextViewLeft.setText(rowItem.getTitle().substring(0,1));
                holder.TextViewLeft.setTypeface(null, Typeface.BOLD);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    holder.TextViewLeft.setTextAppearance(android.R.style.TextAppearance_DeviceDefault_Large);
                } else {
                    //noinspection deprecation
                    holder.TextViewLeft.setTextAppearance(context, android.R.style.TextAppearance_DeviceDefault_Large);
                }
            }
            break;

            case 2: {
                title= rowItem.getTitle();
                size= "Number of Chapters : "+ rowItem.getImageSize();
                holder.ImageTitleTV.setText(title);
                holder.ImageSizeTV.setText(size);
                holder.TextViewLeft.setText(rowItem.getTitle().substring(0,1));
                holder.TextViewLeft.setTypeface(null, Typeface.BOLD);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    holder.TextViewLeft.setTextAppearance(android.R.style.TextAppearance_DeviceDefault_Large);
                } else {
                    //noinspection deprecation
                    holder.TextViewLeft.setTextAppearance(context, android.R.style.TextAppearance_DeviceDefault_Large);
                }
            }
            break;

            case 3: {
                title = rowItem.getTitle();
                // Unlike the other modes, the second string gets no prefix here, so it must carry
                // its own wording.
                size = rowItem.getImageSize();
                holder.ImageTitleTV.setText(title);
                holder.ImageSizeTV.setText(size);
                // For example, "Maths - Part 2" splits into "Maths " and "Part 2", and the label
                // becomes "Part 2"; any text after a further "- " is not shown. A title without
                // "-" falls back to its first character.
                if(title.contains("-"))
                    type = title.split("- ")[1];
                else
                    type = title.substring(0, 1);
                holder.TextViewLeft.setText(type);
                holder.TextViewLeft.setTypeface(null, Typeface.BOLD);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    holder.TextViewLeft.setTextAppearance(android.R.style.TextAppearance_DeviceDefault_Large);
                } else {
                    //noinspection deprecation
                    holder.TextViewLeft.setTextAppearance(context, android.R.style.TextAppearance_DeviceDefault_Large);
                }
            }
            break;
        }
        // Set after the switch so every mode ends with white label text, overriding any colour the
        // text appearance applied above.
        holder.TextViewLeft.setTextColor(Color.parseColor("#ffffff"));

        return convertView;
    }
}
