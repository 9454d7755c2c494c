/*
 * Caches the icon, name, card and ad-container views of one grid cell so AppAdapter can bind app
 * data to them without looking them up again.
 */
package marvel.appstudio.navigationbar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AppViewHolder  extends RecyclerView.ViewHolder {

    public ImageView reeva_application_icon;
    public TextView reeva_application_application_name;
    public RelativeLayout reeva_technolorel_cardList;
    public LinearLayout ll_adl;

    public AppViewHolder(View itemView) {
        super(itemView);

        reeva_application_icon = (ImageView)itemView.findViewById(R.id.appicon);
        reeva_application_application_name= (TextView) itemView.findViewById(R.id.appname);
        reeva_technolorel_cardList = (RelativeLayout)itemView.findViewById(R.id.rel_cardList);
        // findViewById returns null when the inflated layout has no view with that id, and
        // AppAdapter binds only the icon and the name.
        ll_adl=(LinearLayout)itemView.findViewById(R.id.ll_adl);




    }
}
