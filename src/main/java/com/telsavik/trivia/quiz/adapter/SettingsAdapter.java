/*
 * Shows the settings rows, each with an icon, a name, a price text and, for rows that ask for it,
 * a checkbox. Every checkbox click flips the single "play_sound" flag stored through TinyDB,
 * copies the new value onto the row's SettingItem and redraws the list. Turning sound on also
 * plays the click sound from the player created in the constructor. The stored flag, not the
 * item's checked state, decides which way the toggle goes.
 */
package com.telsavik.trivia.quiz.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsavik.eknapsackshadow.R;
import com.telsavik.trivia.quiz.utiles.TinyDB;

import java.util.List;

public class SettingsAdapter extends ArrayAdapter<SettingItem> {

    private Context context;
    private List<SettingItem> settingItems;
    private TinyDB td;
    MediaPlayer mp_click;

    public SettingsAdapter(Context context, List<SettingItem> settingItems) {
        super(context, 0, settingItems);
        this.context = context;
        this.settingItems = settingItems;
        this.td = new TinyDB(context);
        // One player per adapter, reused for every click so the sound is not loaded again each
        // time.
        mp_click = MediaPlayer.create(context, R.raw.click);
    }

    public List<SettingItem> getSettingItems() {
        return settingItems;
    }

    public void setSettingItems(List<SettingItem> settingItems) {
        this.settingItems = settingItems;
    }

    @Override
    public SettingItem getItem(int position) {
        return settingItems.get(position);
    }

    @Override
    public int getCount() {
        return settingItems.size();
    }

    @Override
    public long getItemId(int position) {
        return settingItems.get(position).hashCode();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ItemHolder holder = new ItemHolder();
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.settings_item, null);
            holder.setImage = (ImageView) v.findViewById(R.id.setImage);
            holder.setText = (TextView) v.findViewById(R.id.setText);
            holder.setCheckBox = (CheckBox) v.findViewById(R.id.setCheckBox);
            holder.setRate = (TextView) v.findViewById(R.id.setRate);

            v.setTag(holder);
        } else {
            holder = (ItemHolder) v.getTag();
        }
        final SettingItem p = settingItems.get(position);

        holder.setImage.setImageResource(p.getImage());
        holder.setText.setText(p.getName());
        if (p.isShowCheckBox()) {
            holder.setCheckBox.setVisibility(View.VISIBLE);
            if (p.isChecked()) {
                holder.setCheckBox.setChecked(true);
                p.setChecked(true);
            } else {
                holder.setCheckBox.setChecked(false);
                p.setChecked(false);
            }
            // The listener is set again on every bind, so a recycled checkbox always acts on the
            // item now shown, p, and not on an earlier row.
            final ItemHolder finalHolder = holder;
            holder.setCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag flips both ways: true becomes false with no sound, and false
                    // becomes true and plays the click.
                    if (td.getBoolean("play_sound")) {
                        td.putBoolean("play_sound", false);
                        finalHolder.setCheckBox.setChecked(false);
                        p.setChecked(false);
                    } else {
                        td.putBoolean("play_sound", true);
                        finalHolder.setCheckBox.setChecked(true);
                        p.setChecked(true);
                        if (mp_click.isPlaying()) {
                            // rewind instead of stop, a stopped player cannot be started again
                            mp_click.pause();
                            mp_click.seekTo(0);
                        }
                        mp_click.start();
                    }
                    // Rebinds every visible row from its SettingItem, so all checkboxes show the
                    // value just stored.
                    notifyDataSetChanged();
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the checkbox's space in the row layout.
            holder.setCheckBox.setVisibility(View.INVISIBLE);
        }
        holder.setRate.setText(p.getMoney());

        return v;
    }

    private static class ItemHolder {
        public ImageView setImage;
        public TextView setText;
        public CheckBox setCheckBox;
        private TextView setRate;
    }

}
