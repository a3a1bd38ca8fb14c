/*
 * Builds one swipeable page per poll question, with the question text, its options and their
 * results, and any linked YouTube video or web page preview. Poll-wide state is read from static
 * fields of the details activity: answered, closed and result-declared flags, the result display
 * type, the end date and the description. That state decides which notices and buttons each page
 * shows. Option taps change the selection flags on the question's answer objects, and the next and
 * save buttons report to the registered listener. Link previews are fetched asynchronously and
 * kept in a cache keyed by question id.
 */
package adapter.module.designID22;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;
import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;
import customclass.urlPriview.UrlPreviewer;

import java.util.ArrayList;

import model.module.DataLocalOpinionQuestionsList;

import util.Appconstant;
import util.Utils;

import youtubeview.YouTubePlayerView;
import youtubeview.models.ImageLoader;

import static com.quasabex.startupWeb.module.ActivityModuleScreenDesignViewDetails22.IsAnswered;
import static com.quasabex.startupWeb.module.ActivityModuleScreenDesignViewDetails22.IsDesclaredResult;
import static com.quasabex.startupWeb.module.ActivityModuleScreenDesignViewDetails22.IsPollClosed;
import static com.quasabex.startupWeb.module.ActivityModuleScreenDesignViewDetails22.strEndDate;
import static com.quasabex.startupWeb.module.ActivityModuleScreenDesignViewDetails22.strPollDesc;
import static com.quasabex.startupWeb.module.ActivityModuleScreenDesignViewDetails22.strPollType;

public class AdapterModuleDesignView22OptionsDetailsResults extends PagerAdapter {
    /*
     * Pager adapter showing each poll question with its options and results
     * */

    private final Context                                                   context;
    /**
     * Held by reference, so selection flags written into its answer objects are still there when a
     * page is destroyed and built again.
     */
    private final ArrayList<DataLocalOpinionQuestionsList.QuestionsList>    questions;

    /**
     * Stays null until set; while null, both page buttons do nothing.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Fetched again on every page build rather than once.
     */
    private LayoutInflater inflater;

    public AdapterModuleDesignView22OptionsDetailsResults(Context c, ArrayList<DataLocalOpinionQuestionsList.QuestionsList> questionsList) {
        this.context                = c;
        this.questions              = questionsList;
    }


    /**
     * Shared by all pages and filled only from preview callbacks, so a question whose preview
     * already arrived is shown from memory when its page is rebuilt.
     */
    private final SparseArray<LinkModel> linkCache = new SparseArray<>();
    // Uses Glide
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void loadImage(@NonNull ImageView imageView, @NonNull String imageUrl, int height, int width) {
            GlideApp.with(imageView.getContext()).load(imageUrl).override(width, height).centerCrop().into(imageView);
        }
    };


    public interface OnItemClickListener {
        /**
         * nextType is 0 when the next button is pressed and 1 when the save button is pressed.
         */
        void onItemClick(int position, int nextType);
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.itemClickListener = mItemClickListener;
    }


    @Override
    public int getCount() {
        return questions.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        // Stays null if no inflater service is returned, in which case no widgets are set up.
        View view = null;

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {

            //adding layout according to designs
            view = inflater.inflate(R.layout.img_poll_pager_modules_details_selection_result_item, container, false);

            // Captured by the listeners below, so each page always acts on its own question.
            final DataLocalOpinionQuestionsList.QuestionsList question = questions.get(position);

            //initializing widgets
            final PageViews vh      = new PageViews();

            vh.questionText         = (TextView) view.findViewById(R.id.txtPollQuestion);
            vh.endDateLabel         = (TextView) view.findViewById(R.id.txtEndDateText);
            vh.endDateText          = (TextView) view.findViewById(R.id.txtEndDate);
            vh.pollDeadText         = (TextView) view.findViewById(R.id.txtPollDeadText);
            vh.pollDescText         = (TextView) view.findViewById(R.id.txtPollDesc);
            vh.nextButton           = (TextView) view.findViewById(R.id.txtNext);
            vh.saveButton           = (TextView) view.findViewById(R.id.txtSave);
            vh.optionsList          = (RecyclerView) view.findViewById(R.id.recycleview);
            vh.mainImage            = (ImageView) view.findViewById(R.id.imgMainImage);
            vh.youtubePlayer        = (YouTubePlayerView) view.findViewById(R.id.youtube_player_view);
            vh.youtubeIcon          = (ImageView) view.findViewById(R.id.imgYoutubeIcon);
            vh.videoView            = view.findViewById(R.id.viewVideo);
            vh.contentLayout        = (RelativeLayout) view.findViewById(R.id.relativeContent);
            vh.linkImage            = (ImageView) view.findViewById(R.id.rich_link_image);
            vh.linkTitle            = (TextView) view.findViewById(R.id.rich_link_title);
            vh.linkDesc             = (TextView) view.findViewById(R.id.rich_link_desp);
            vh.urlPreviewView       = view.findViewById(R.id.viewUrlPreview);



            vh.questionText.setText(question.getQue_title());

            // The same poll description appears on every page.
            vh.pollDescText.setText(strPollDesc);

            //first item
            if (position == 0) {
                // The end date and its label appear only on the first page.
                vh.endDateLabel.setVisibility(View.VISIBLE);
                vh.endDateText.setVisibility(View.VISIBLE);

                vh.endDateLabel.setText(Appconstant.localLanguageList.get(1275, ""));
                vh.endDateText.setText(strEndDate);

            } else {
                vh.endDateLabel.setVisibility(View.GONE);
                vh.endDateText.setVisibility(View.GONE);
            }


            //when can display result
            if (IsAnswered == 1 && IsDesclaredResult == 0) {
                // The user has answered but results are not declared yet. The notice text depends
                // on the poll's result type. For a type other than the three checked here, the
                // notice is shown with whatever text the layout holds.
                vh.pollDeadText.setVisibility(View.VISIBLE);


                if (strPollType.equals("after_close_poll")) {
                    vh.pollDeadText.setText(Appconstant.localLanguageList.get(1276, "")+" "+strEndDate);
                } else if (strPollType.equals("after_sended_my_poll")) {
                    vh.pollDeadText.setText(Appconstant.localLanguageList.get(1277, ""));
                } else if (strPollType.equals("never_display_result")) {
                    vh.pollDeadText.setText(Appconstant.localLanguageList.get(1278, ""));
                }

            } else {
                vh.pollDeadText.setVisibility(View.GONE);
            }


            //next button
            if (IsAnswered == 1 || IsPollClosed == 1) {
                // Once answered or closed nothing can be saved, so every page gets a next button.
                // The last page uses different localized text from the others.
                vh.saveButton.setVisibility(View.GONE);
                vh.nextButton.setVisibility(View.VISIBLE);

                if (position == questions.size() - 1) {
                    vh.nextButton.setText(Appconstant.localLanguageList.get(1272, ""));
                } else {
                    vh.nextButton.setText(Appconstant.localLanguageList.get(1274, ""));
                }
            } else {

                // On an open poll the last page saves instead of moving on. With 3 questions,
                // pages 0 and 1 show next and page 2 shows save.
                if (position == questions.size() - 1) {
                    vh.saveButton.setVisibility(View.VISIBLE);
                    vh.nextButton.setVisibility(View.GONE);

                } else {
                    vh.saveButton.setVisibility(View.GONE);
                    vh.nextButton.setVisibility(View.VISIBLE);

                    vh.nextButton.setText(Appconstant.localLanguageList.get(1274, ""));
                }
            }


            //answers and their annotations setting up
            vh.optionsList.setNestedScrollingEnabled(false);
            // Swallows index errors during layout of the option rows.
            final SafeLinearLayoutManager mLinearLayoutManager = new SafeLinearLayoutManager(context);

            // With no change animation, a row redrawn after a selection updates at once instead of
            // cross-fading.
            vh.optionsList.getItemAnimator().setChangeDuration(0);
            vh.optionsList.setHasFixedSize(true);
            vh.optionsList.setLayoutManager(mLinearLayoutManager);


            // Each page gets its own options adapter over the question's answer list. The
            // question's total answer count is the base for the percentages.
            final AdapterModuleDesignView22OptionsList questionsAdapter =
                    new AdapterModuleDesignView22OptionsList(context, question.getmAnswerList(), IsPollClosed, question.getTotalQuestionAnsCount());

            ViewCompat.setNestedScrollingEnabled(vh.optionsList,false);
            vh.optionsList.setAdapter(questionsAdapter);
            questionsAdapter.notifyDataSetChanged();

            questionsAdapter.setOnItemClickListener(new AdapterModuleDesignView22OptionsList.OnItemClickListener() {
                @Override public void onItemClick(int optionPosition, int optionId) {

                    // On an answered or closed poll, every option keeps the flag it already has,
                    // so taps cannot change the selection.
                    if (IsAnswered == 1 || IsPollClosed == 1) {
                        //answers stay as they are once answered or closed
                        for (int i = 0; i < question.getmAnswerList().size(); i++) {
                            question.getmAnswerList().get(i).setIs_you_answered(question.getmAnswerList().get(i).getIs_you_answered());
                        }
                    } else {
                        //select only the clicked option
                        for (int i = 0; i < question.getmAnswerList().size(); i++) {
                            // On an open poll a tap works like a radio button. Only options whose
                            // id equals the tapped id get flag 1. With ids 5, 7 and 9 and a tap on
                            // 7, the flags become 0, 1, 0.
                            question.getmAnswerList().get(i).setIs_you_answered((optionId == question.getmAnswerList().get(i).getOption_id() ? 1 : 0));
                        }
                    }
                    // Rebinds every row so both the old and the new selection are redrawn.
                    questionsAdapter.notifyDataSetChanged();
                }
            });



            vh.nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!(itemClickListener == null)) {

                        // Answered or closed polls move on without checking for a selection.
                        if (IsAnswered==1 || IsPollClosed==1) {
                            itemClickListener.onItemClick(position, 0);
                        } else {

                            // An open poll needs at least one selected option on this question.
                            // Otherwise a localized toast is shown, which requires the context to
                            // be an Activity because of the cast.
                            boolean mSelected=false;
                            for (int i = 0; i < question.getmAnswerList().size(); i++) {
                                if (question.getmAnswerList().get(i).getIs_you_answered() == 1) {
                                    mSelected=true;
                                    break;
                                }
                            }

                            if (mSelected) {
                                itemClickListener.onItemClick(position, 0);
                            } else {
                                Utils.showToastShort(Appconstant.localLanguageList.get(1292, ""), (Activity) context);
                            }
                        }
                    } else {
                        return;
                    }
                }
            });

            vh.saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!(itemClickListener == null)) {

                        // Saving needs the same selection check as next. On success it reports
                        // nextType 1, so the listener can tell saving apart from moving on.
                        boolean mSelected=false;
                        for (int i = 0; i < question.getmAnswerList().size(); i++) {
                            if (question.getmAnswerList().get(i).getIs_you_answered() == 1) {
                                mSelected=true;
                                break;
                            }
                        }

                        if (mSelected) {
                            itemClickListener.onItemClick(position, 1);
                        } else {
                            Utils.showToastShort(Appconstant.localLanguageList.get(1292, ""), (Activity) context);
                        }

                    } else {
                        return;
                    }
                }
            });




            //check question url exist or not
            if (!question.getQue_url().equalsIgnoreCase("")) {

                //check url is youtube(valid) on not
                if (Utils.getYoutubeUrlValidation(question.getQue_url())) {
                    // For a YouTube link, the page shows the video's thumbnail, built from the
                    // extracted video id, with a play icon over it. The default post image stands
                    // in while loading, on error or for a null URL.
                    vh.urlPreviewView.setVisibility(View.GONE);
                    vh.contentLayout.setVisibility(View.VISIBLE);
                    vh.mainImage.setVisibility(View.VISIBLE);
                    vh.youtubeIcon.setVisibility(View.VISIBLE);
                    vh.videoView.setVisibility(View.VISIBLE);

                    String youtubeUrl = "http://img.youtube.com/vi/" + Utils.extractYTId(question.getQue_url()) + "/0.jpg";
                    GlideApp.with(context).load(youtubeUrl)
                            .placeholder(R.drawable.img_default_post)
                            .error(R.drawable.img_default_post)
                            .fallback(R.drawable.img_default_post)
                            .into(vh.mainImage);
                } else {
                    //check url(external) on valid or not
                    vh.contentLayout.setVisibility(View.GONE);
                    // For any other link the video area is hidden. A preview card appears only if
                    // the URL is well formed; otherwise nothing is shown for the link.
                    vh.mainImage.setVisibility(View.GONE);
                    vh.youtubeIcon.setVisibility(View.GONE);
                    vh.videoView.setVisibility(View.GONE);
                    if(URLUtil.isValidUrl(question.getQue_url())) {
                        vh.urlPreviewView.setVisibility(View.VISIBLE);
                        // While the cache is still empty the preview is always fetched. Once it
                        // has entries, this question's id is looked up first.
                        if(linkCache.size()==0)
                        {
                            // Blank text and a default image stand in until the preview callback
                            // fills the card.
                            vh.linkTitle.setText("");
                            vh.linkDesc.setText("");
                            vh.linkImage.setImageResource(R.drawable.img_default_post_news);
                            new UrlPreviewer(new ResponseListener() {
                                @Override
                                public void onData(LinkModel linkModel) {
                                    // The page's own views are filled here, since
                                    // notifyDataSetChanged does not rebuild pages that exist.
                                    linkCache.put(question.getQue_id(), linkModel);
                                    bindLinkPreview(vh, linkModel);
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onError() {
                                    // A failed preview hides the card instead of leaving the
                                    // placeholders.
                                    vh.urlPreviewView.setVisibility(View.GONE);
                                }
                            }).getPreview(question.getQue_url());

                        }else {
                            // A cached preview is bound at once, with no network call.
                            LinkModel linkModel = linkCache.get(question.getQue_id());
                            if (linkModel != null) {
                                vh.linkTitle.setText(linkModel.getTitle());
                                vh.linkDesc.setText(linkModel.getDesc());

                                // The image is loaded only when the preview has a non-empty image
                                // address; otherwise the card keeps its current image.
                                if (context != null && !linkModel.getImg().isEmpty()) {
                                    GlideApp.with(context).load(linkModel.getImg()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(vh.linkImage);
                                }
                            } else {
                                // No cache entry for this question yet, so the card is reset and
                                // fetched as in the first branch.
                                vh.linkTitle.setText("");
                                vh.linkDesc.setText("");
                                vh.linkImage.setImageResource(R.drawable.img_default_post_news);
                                new UrlPreviewer(new ResponseListener() {
                                    @Override
                                    public void onData(LinkModel linkModel) {
                                        linkCache.put(question.getQue_id(), linkModel);
                                        bindLinkPreview(vh, linkModel);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError() {
                                        try {
                                            vh.urlPreviewView.setVisibility(View.GONE);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).getPreview(question.getQue_url());
                            }
                        }
                    }
                }

            }


            //click listener for all linked items of the current question
            vh.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Left empty unless the URL is a valid YouTube link, in which case it holds
                    // the extracted id.
                    String youtubeVideoId = "";

                    if (!question.getQue_url().equalsIgnoreCase("")) {
                        if (Utils.getYoutubeUrlValidation(question.getQue_url())) {
                            youtubeVideoId = Utils.extractYTId(question.getQue_url());
                        }
                    }


                    if (youtubeVideoId.equalsIgnoreCase("")) {
                        // A link without a video id opens in the browser. The context must be an
                        // Activity for the cast.
                        Utils.OpenUrlInBrowser((Activity) context, question.getQue_url());
                    } else {
                        // Swaps the thumbnail, icon and video overlay for the inline player view.
                        vh.mainImage.setVisibility(View.GONE);
                        vh.videoView.setVisibility(View.GONE);
                        vh.youtubeIcon.setVisibility(View.GONE);
                        vh.youtubePlayer.setVisibility(View.VISIBLE);

                        // The context must be an AppCompatActivity for this cast. The Glide image
                        // loader above is passed to the player.
                        vh.youtubePlayer.initPlayer("YOUR_YOUTUBE_API_KEY", youtubeVideoId, "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html", 1, null, (AppCompatActivity) context, null, imageLoader);
                        // Performs the click the player's thumbnail view would get from a tap,
                        // right after the player is set up.
                        View thumbnail = vh.youtubePlayer.findViewById(R.id.video_thumbnail_image);
                        thumbnail.callOnClick();
                    }
                }
            });
        }

        // The page view itself is the key object returned to the pager, which is what
        // isViewFromObject compares against.
        container.addView(view);

        return view;
    }

    /**
     * Used by both preview callbacks to fill the card of the page that asked for the preview. The
     * image is skipped when its address is empty.
     */
    private void bindLinkPreview(PageViews vh, LinkModel linkModel) {
        vh.linkTitle.setText(linkModel.getTitle());
        vh.linkDesc.setText(linkModel.getDesc());
        if (context != null && !linkModel.getImg().isEmpty()) {
            GlideApp.with(context).load(linkModel.getImg()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(vh.linkImage);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast assumes the root of the inflated page layout is a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return (view == object);
    }

    /**
     * Holds one page's widgets so the listeners and preview callbacks created with that page can
     * reach them later.
     */
    final class PageViews {
        TextView        questionText;
        TextView        endDateLabel;
        TextView        endDateText;
        TextView        pollDeadText;
        TextView        pollDescText;
        TextView        nextButton;
        TextView        saveButton;
        RecyclerView    optionsList;
        ImageView       mainImage;
        YouTubePlayerView youtubePlayer;
        ImageView       youtubeIcon;
        View            videoView;
        RelativeLayout   contentLayout;
        ImageView       linkImage;
        TextView        linkTitle;
        TextView        linkDesc;
        View urlPreviewView;
    }

    /*
     * This is a class for Safe Linear layout manager to control exception/crashes occurred.
     * */
    final class SafeLinearLayoutManager extends LinearLayoutManager {
        SafeLinearLayoutManager(Context context) {
            // Rows are laid out top to bottom, not reversed.
            super(context, VERTICAL, false);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // If laying out the rows throws an index error, the error is printed and that layout
            // pass ends early instead of crashing the screen.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
