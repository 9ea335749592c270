/*
 * Shows a list of GameItem entries as RecyclerView rows, each with an image and a title. Each
 * row's container gets an AdapterItemClickListener, which reaches back into this adapter for its
 * activity. That is why the activity field is public. Every row opens the same link, because the
 * listener is given no position.
 */
package app.promo;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talderia.downloader.apkappsguide.R;
import com.talderia.downloader.apkappsguide.SkipActivity;

import java.util.ArrayList;

public class GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Activity activity;
        public ArrayList<GameItem> items;
        public final LayoutInflater inflater;

    /**
     * The constructor accepts only a SkipActivity but stores it as a plain Activity, and the
     * inflater is bound to that same context.
     */
    public GameListAdapter(SkipActivity skipActivity, ArrayList<GameItem> arrayList) {
            this.activity = skipActivity;
            this.items = arrayList;
            this.inflater = LayoutInflater.from(skipActivity);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view;
            // Passing the parent with attachToRoot false keeps the XML layout params while leaving
            // the attaching to RecyclerView.
            view = this.inflater.inflate(R.layout.gameitem, viewGroup, false);
            return new GameViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds because onCreateViewHolder only ever creates GameViewHolder.
            GameViewHolder gameViewHolder = (GameViewHolder) viewHolder;
            gameViewHolder.image.setImageResource(this.items.get(position).imageRes);
            gameViewHolder.nameView.setText(this.items.get(position).title);
            // A new listener is built on every bind; it holds only the adapter, not the item.
            gameViewHolder.container.setOnClickListener(new AdapterItemClickListener(GameListAdapter.this));
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        /**
         * As a non-static inner class, each holder keeps a reference to its adapter.
         */
        public class GameViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public TextView nameView;
            public LinearLayout container;

            public GameViewHolder(View view) {
                super(view);
                this.image = (ImageView) view.findViewById(R.id.imgGame);
                this.nameView = (TextView) view.findViewById(R.id.txtName);
                this.container = (LinearLayout) view.findViewById(R.id.loutGame);
            }
        }
    }
