/*
 * Lists icon packs as rows of back, home and recent images, and saves the tapped row's index under
 * pref_IconPosition in the app's private preferences. The row count comes only from backIcons, so
 * homeIcons and recentIcons must be at least as long or getView goes out of bounds. Nothing here
 * applies the choice; the index is only stored.
 */
package marvel.appstudio.navigationbar;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

public class IconSelectAdapter extends BaseAdapter {

    Context context;
    int[] backIcons, homeIcons, recentIcons;

    /**
     * Static, so each new adapter replaces the inflater that every instance uses.
     */
    private static LayoutInflater inflater = null;
    final SharedPreferences.Editor editor;

    public IconSelectAdapter(Marvel_IconSelectActivity activity, int[] backIcons, int[] homeIcons, int[] recentIcons) {
        context = activity;
        this.backIcons = backIcons;
        this.homeIcons = homeIcons;
        this.recentIcons = recentIcons;

        SharedPreferences sPref = context.getApplicationContext().getSharedPreferences("marvel.appstudio.navigationbar", Context.MODE_PRIVATE);
        editor = sPref.edit();

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return backIcons.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not an icon resource id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class IconViewHolder {
        ImageView backIcon;
        ImageView homeIcon;
        ImageView recentIcon;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on every call and ignores convertView, so rows are never recycled
        // and the holder is not kept on the view.
        IconViewHolder iconViewHolder = new IconViewHolder();
        View rowView = inflater.inflate(R.layout.icon_list, null);

        iconViewHolder.backIcon = (ImageView) rowView.findViewById(R.id.img_back);
        iconViewHolder.backIcon.setImageResource(backIcons[position]);

        iconViewHolder.homeIcon = (ImageView) rowView.findViewById(R.id.img_home);
        iconViewHolder.homeIcon.setImageResource(homeIcons[position]);

        iconViewHolder.recentIcon = (ImageView) rowView.findViewById(R.id.img_recent);
        iconViewHolder.recentIcon.setImageResource(recentIcons[position]);

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because position is final, each listener captures its own row's index. apply
                // writes in the background. The toast counts from 1, so position 0 shows "Icon
                // Pack : 1".
                editor.putInt("pref_IconPosition", position).apply();
                Toast.makeText(context, "You Choose Icon Pack : " + (position + 1) + " \n Press Back to Apply..", Toast.LENGTH_LONG).show();
            }
        });
        return rowView;
    }
}
