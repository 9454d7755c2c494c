/*
 * Sends taps on a RecyclerView's cells to one listener. The constructor adds a child-attach
 * listener that gives every attached cell the same click listener. On a tap, that listener looks
 * up the cell's adapter position and passes it on with the RecyclerView and the cell's view. A
 * later setOnItemClickListener call replaces the earlier listener.
 */
package marvel.appstudio.navigationbar;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Tells a listener which cell of a RecyclerView was clicked, with the cell's adapter position and
 * view.
 */
public class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // The position is read at tap time rather than at bind time, so it follows inserts
                // and moves made since the cell was bound.
                onItemClickListener.onItemClicked(recyclerView, recyclerView.getChildAdapterPosition(v), v);
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Cells are recycled, so setting the listener on every attach covers both new and
                // reused cells. It replaces any click listener the cell already had.
                view.setOnClickListener(onClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        return new ItemClickSupport(recyclerView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
