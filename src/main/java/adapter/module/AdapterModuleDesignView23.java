/*
 * Adapter that renders a category list in a RecyclerView with three row kinds: a "create category"
 * header, regular category rows, and a pagination loader for null entries. getItemViewType picks a
 * code per position, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * category rows and wires taps. Taps go to the registered OnItemClickListener with the bound
 * position and an access code: 0 for a row tap, 6356 for the edit icon, 5689 for the create
 * header. The mode given to the constructor decides whether category rows show the edit icon.
 */
package adapter.module;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import java.util.List;

import model.module.DesignViewModel8Category;

import util.Appconstant;

public class AdapterModuleDesignView23 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Mode given to the constructor; 1 shows the edit icon on category rows, any other value hides
     * it.
     */
    int viewMode = 0;
    /**
     * The list is held directly, not copied, so the caller's changes show up after a notify call.
     */
    private List<DesignViewModel8Category.CategoryList> categories;
    private Context context;
    private OnItemClickListener itemClickListener;

    public AdapterModuleDesignView23(Activity activity, List<DesignViewModel8Category.CategoryList> categories, int mode) {
        // Glide loads in onBindViewHolder use this base context rather than the activity.
        context = activity.getBaseContext();
        this.categories = categories;
        viewMode = mode;
    }

    public void setOnItemClickListener(final OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType codes match what getItemViewType returns.
        if (viewType == 0) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_module_design_view_item_8_category_header, parent, false);
            return new CreateCategoryViewHolder(itemView);
        } else if (viewType == 1) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_module_design_view_item_8_category, parent, false);
            return new CategoryViewHolder(itemView);
        } else if (viewType == 5595) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pagination_loader, parent, false);
            return new PaginationLoaderViewHolder(itemView);
        }
        // getItemViewType only returns 0, 1 or 5595, so this line is never reached.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CategoryViewHolder) {
            // The entry is read only after the instanceof check, because pagination positions hold
            // null.
            final DesignViewModel8Category.CategoryList categoryList = categories.get(position);
            CategoryViewHolder myHolder = (CategoryViewHolder) holder;

            myHolder.categoryNameView.setText(categoryList.getCat_name());
            myHolder.itemDescView.setText(categoryList.getCat_desc());
            // The count is followed by the localized text stored under key 1302, for example "12 "
            // plus that text.
            myHolder.itemCountView.setText(categoryList.getTotal_item() + " " + Appconstant.localLanguageList.get(1302, ""));

            // The same default drawable is used while loading, on error and for a null source;
            // trim() is called on the image string, so it must not be null.
            GlideApp.with(this.context)
                    .load(categoryList.getCat_img().trim())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post).into(myHolder.logoView);

            ((CategoryViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The position was captured at bind time, so the listener gets the index
                        // this holder was last bound to.
                        itemClickListener.onItemClick(position, 0);
                    }
                }
            });

            ((CategoryViewHolder) holder).editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Code 6356 tells the listener the edit icon was tapped, not the row.
                        itemClickListener.onItemClick(position, 6356);
                    }
                }
            });

        } else if (holder instanceof CreateCategoryViewHolder) {
            categories.get(position);
            ((CreateCategoryViewHolder) holder).createCategoryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Code 5689 marks a tap on the create header.
                        itemClickListener.onItemClick(position, 5689);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0: "create category" header, 5595: pagination loader, 1: regular category row
        if (position == 0 && categories.get(position).getCat_type() == 859654) {
            return 0;
        } else if (categories.get(position) == null) {
            return 5595;
        } else {
            return 1;
        }
    }

    public interface OnItemClickListener {
        /**
         * accessType is 0, 6356 or 5689, depending on which view was tapped.
         */
        void onItemClick(int position, int accessType);
    }

    final class CreateCategoryViewHolder extends RecyclerView.ViewHolder {

        TextView createCategoryView;
        RelativeLayout createCategoryLayout;

        CreateCategoryViewHolder(View itemView) {
            super(itemView);
            createCategoryView = (TextView) itemView.findViewById(R.id.txtCreateCategory);
            createCategoryLayout = (RelativeLayout) itemView.findViewById(R.id.relativeCreateCategory);

            // The label text is set once, when the holder is created, from localized key 1296.
            createCategoryView.setText(Appconstant.localLanguageList.get(1296, ""));
        }
    }

    final class CategoryViewHolder extends RecyclerView.ViewHolder {

        TextView categoryNameView, itemCountView, itemDescView;
        ImageView logoView, editView;

        CategoryViewHolder(View itemView) {
            super(itemView);
            categoryNameView = (TextView) itemView.findViewById(R.id.txtCategoryName);
            itemCountView = (TextView) itemView.findViewById(R.id.txtItemCount);
            itemDescView = (TextView) itemView.findViewById(R.id.txtItemDesc);
            logoView = (ImageView) itemView.findViewById(R.id.imgCatLogo);
            editView = (ImageView) itemView.findViewById(R.id.imgEdit);

            // The edit icon's visibility is set once per holder, when it is created, so viewMode
            // must be set before rows are created.
            if (viewMode == 1) {
                editView.setVisibility(View.VISIBLE);
            } else {
                editView.setVisibility(View.GONE);
            }
        }
    }

    final class PaginationLoaderViewHolder extends RecyclerView.ViewHolder {

        PaginationLoaderViewHolder(View itemView) {
            super(itemView);
        }
    }

}
