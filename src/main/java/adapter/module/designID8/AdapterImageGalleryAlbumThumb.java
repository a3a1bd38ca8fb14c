/*
 * Shows a list of photo albums. Each row carries the album name, a photo count and a nested
 * three-column grid of the album's thumbnails. The first entry becomes a header row when its
 * category type is 0, other non-null entries become album rows, and null entries become pagination
 * loader rows. For each header or album row, onBindViewHolder builds a fresh
 * SectionListDataAdapter over that album's images. Taps on the row, its action button or any
 * thumbnail reach one listener as an album position plus a sub code, and the constructor's mode
 * decides whether the action button is shown.
 */
package adapter.module.designID8;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import java.util.List;

import model.module.DesignViewModel8Category;

import util.Appconstant;

public class AdapterImageGalleryAlbumThumb extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    private Context context;
    private List<DesignViewModel8Category.CategoryList> albums;
    private OnItemClickListener listener;

    private int mode = 0; //0 = view only, 1 = can edit image.
    /**
     * Text placed before a localized string in the header's second title. It is read once, when
     * each header holder is built.
     */
    private String groupLabel = "";

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public AdapterImageGalleryAlbumThumb(Activity activity, List<DesignViewModel8Category.CategoryList> albums, int mode,
                                         String groupLabel){
        this.context = activity.getBaseContext();
        // Keeps the caller's list reference, so the position passed to the listener indexes the
        // same list the caller holds.
        this.albums = albums;
        this.mode = mode;
        this.groupLabel = groupLabel;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View v;
        // Type 0 is the header row, 1 is an album row and 5595 is a pagination loader, matching
        // the values getItemViewType returns.
        if(viewType == 0){
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_module_design_view_item_8_header, parent, false);
            holder = new AdapterImageGalleryAlbumThumb.HeaderViewHolder(v);

        }else if(viewType == 1){
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_module_design_view_item_8, parent, false);
            holder = new AdapterImageGalleryAlbumThumb.ItemViewHolder(v);
        }else if(viewType == 5595){
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pagination_loader, parent, false);
            holder = new LoaderViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Header and album rows are bound the same way apart from their views and their action
        // button. Loader rows need no binding.
        if (holder instanceof ItemViewHolder) {
            final DesignViewModel8Category.CategoryList album = albums.get(position);
            ItemViewHolder itemHolder = (ItemViewHolder)holder;

            itemHolder.albumName.setText(album.getCat_name());
            // Shows the total, then " - ", then the text looked up for key 1061 (the call passes
            // "" as its default). A total of 12 gives "12 - " followed by that text.
            itemHolder.photoCount.setText(String.valueOf(album.getTotal_item())+" - "+Appconstant.localLanguageList.get(1061, ""));

            // A new nested adapter is made on every bind, so a recycled row always shows the
            // images of the album now at this position. The row position is passed in so that
            // thumbnail taps can name their album.
            SectionListDataAdapter itemListDataAdapter = new SectionListDataAdapter(context, album.getAlbumImgs(), position);
            itemHolder.recyclerView.setHasFixedSize(true);
            itemHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            itemHolder.recyclerView.setAdapter(itemListDataAdapter);
            // With nested scrolling off, scroll gestures are handled by the outer list instead of
            // the inner grid.
            itemHolder.recyclerView.setNestedScrollingEnabled(false);

            itemHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Sub code 0 means the action button was tapped (the more button here, the
                        // add-image button in the header). Sub code 1 means the row itself or one
                        // of its thumbnails was tapped.
                        listener.onItemClick(position, 0);
                    }
                }
            });
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position, 1);
                    }
                }
            });
        }
        else if (holder instanceof HeaderViewHolder) {
            final DesignViewModel8Category.CategoryList album = albums.get(position);
            HeaderViewHolder itemHolder = (HeaderViewHolder)holder;

            itemHolder.title.setText(album.getCat_name());
            itemHolder.photoCount.setText(String.valueOf(album.getTotal_item())+" - "+Appconstant.localLanguageList.get(1061, ""));


            SectionListDataAdapter itemListDataAdapter = new SectionListDataAdapter(context, album.getAlbumImgs(), position);
            itemHolder.recyclerView.setHasFixedSize(true);
            itemHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            itemHolder.recyclerView.setAdapter(itemListDataAdapter);
            itemHolder.recyclerView.setNestedScrollingEnabled(false);

            itemHolder.addImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position, 0);
                    }
                }
            });
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position, 1);
                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public int getItemViewType(int i) {
        // A header is chosen only for index 0 with category type 0. Index 0 with any other type,
        // and every later index, falls through to album or loader depending on the null check. For
        // example, category types [0, 1, 1] give view types 0, 1, 1.
        if(i == 0 && albums.get(i).getCat_type() == 0) {
            return 0;
        }else{
            return albums.get(i) != null ? 1 : 5595;
        }
    }

    // nested recycle view
    public class SectionListDataAdapter extends RecyclerView.Adapter<SectionListDataAdapter.ImageViewHolder>{
        private List<DesignViewModel8Category.AlbumImg> albumImgs;
        /**
         * Index of the owning album in the outer list. It is reported on every thumbnail tap in
         * place of the thumbnail's own index.
         */
        int parentPosition = 0;
        private Context context;


        SectionListDataAdapter(Context context, List<DesignViewModel8Category.AlbumImg> albumImgs, int parentPosition){
            this.albumImgs = albumImgs;
            this.context = context;
            this.parentPosition = parentPosition;
        }

        @NonNull
        @Override
        public AdapterImageGalleryAlbumThumb.SectionListDataAdapter.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_single_image_item, null);

            ImageViewHolder mh = new ImageViewHolder(v);
            return mh;

        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
            final DesignViewModel8Category.AlbumImg singleItem = albumImgs.get(position);
            GlideApp.with(AdapterImageGalleryAlbumThumb.this.context).load(singleItem.getImage()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(holder.image);

            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Every thumbnail of an album reports the same (parentPosition, 1) pair as
                        // a tap on the album row itself, so the listener receives no thumbnail
                        // index.
                        listener.onItemClick(parentPosition, 1);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null image list counts as empty, so the album shows an empty grid.
            return (null != albumImgs ? albumImgs.size() : 0);
        }

        final class ImageViewHolder extends RecyclerView.ViewHolder {
            ImageView image;

            ImageViewHolder(View view) {
                super(view);
                image = (ImageView) view.findViewById(R.id.itemImage);

            }
        }
    }


    final class LoaderViewHolder extends RecyclerView.ViewHolder {
        LoaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    final class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView albumName;
        TextView photoCount;
        TextView moreButton;
        RecyclerView recyclerView;
        /**
         * The button text and visibility depend only on fixed outer fields, so they are set once
         * per holder here rather than on every bind.
         */
        ItemViewHolder(View view) {
            super(view);
            albumName   = (TextView) view.findViewById(R.id.txtAlbumName);
            photoCount   = (TextView) view.findViewById(R.id.txtPhotoCount);
            moreButton  = (TextView) view.findViewById(R.id.txtMore);
            recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_list);


            // Labels the more button with the text for key 1064, passing an empty default.
            moreButton.setText(Appconstant.localLanguageList.get(1064, ""));

            if(mode == 1){
                moreButton.setVisibility(View.VISIBLE);

            }else{
                moreButton.setVisibility(View.GONE);
            }

        }
    }

    final class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView otherTitle;
        TextView photoCount;
        ImageView addImageButton;
        RecyclerView recyclerView;
        HeaderViewHolder(View view) {
            super(view);
            title   = (TextView) view.findViewById(R.id.txtGroupAlbum);
            otherTitle   = (TextView) view.findViewById(R.id.txtGroupOtherAlbum);
            photoCount   = (TextView) view.findViewById(R.id.txtPhotoCount);
            addImageButton  = (ImageView) view.findViewById(R.id.imgAddImages);
            recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_list);

            // mode is fixed at construction, so the add-image button keeps this visibility for the
            // holder's whole life.
            if(mode == 1){
                addImageButton.setVisibility(View.VISIBLE);

            }else{
                addImageButton.setVisibility(View.GONE);
            }

            // For example, a groupLabel of "Team" gives "Team " followed by the text for key 1062.
            otherTitle.setText(groupLabel+" "+Appconstant.localLanguageList.get(1062, ""));
        }
    }

    public interface OnItemClickListener {
        /**
         * mainPosition is the outer album index. subPosition is 0 for the row's action button and
         * 1 for the row or any of its thumbnails.
         */
        void onItemClick(int mainPosition, int subPosition);
    }
}
