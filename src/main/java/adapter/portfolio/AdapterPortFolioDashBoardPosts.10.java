package adapter.portfolio;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.greenfrvr.hashtagview.HashtagView;
import com.quasabex.startupWeb.R;

import customclass.GlideApp;
import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;
import customclass.urlPriview.UrlPreviewer;

import java.util.ArrayList;
import java.util.List;

import model.SimleHashTagModel;
import model.portfolio.DataPortfolioDashBoardFeed;

import org.json.JSONArray;
import org.json.JSONException;

import spencerstudios.com.bungeelib.Bungee;

import util.Appconstant;
import util.DetectHtml;
import util.MyBounceInterpolator;
import util.Utils;
import youtubeview.models.ImageLoader;

/**
 * Feed adapter for the portfolio dashboard. Link posts and article posts are bound by separate
 * methods, and every tap is passed to itemClickListener as the adapter position plus an action
 * code and an optional payload.
 */
public class AdapterPortFolioDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private static final String YOUTUBE_DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
	private static final String YOUTUBE_API_IFRAME = "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html";

	List<DataPortfolioDashBoardFeed.PortfolioPostList> posts = new ArrayList<>();
	OnItemClickListener itemClickListener;
	private String filterText = "";
	final Context context;
	/**
	 * Link-preview results keyed by feed id. UrlPreviewer callbacks fill it, and a later bind of
	 * the same post reads from it.
	 */
	final SparseArray<LinkModel> linkPreviews = new SparseArray<>();
	/**
	 * Image loader handed to the inline YouTube player. Glide's override takes width then height,
	 * so the arguments are swapped relative to this method's own parameter order.
	 */
	ImageLoader imageLoader = new ImageLoader() {
		@Override
		public final void loadImage(@NonNull ImageView view, @NonNull String imageUrl,
									int requestHeight, int requestWidth) {
			GlideApp.with(view.getContext())
					.load(imageUrl)
					.override(requestWidth, requestHeight)
					.centerCrop()
					.into(view);
		}
	};

	/**
	 * The holder must be a LinkPostHolder or the cast throws. The player is hidden first because
	 * holders are recycled, and one started for an earlier post would otherwise stay visible.
	 */
	private void bindPostHolder2(DataPortfolioDashBoardFeed.PortfolioPostList item, RecyclerView.ViewHolder holder){
		final LinkPostHolder linkPostHolder = (LinkPostHolder) holder;
		linkPostHolder.youtubePlayer.setVisibility(View.GONE);

		// Each flag sets both VISIBLE and GONE, so a recycled holder never keeps the previous
		// post's state.
		if (item.getIsHighPriority() == 1) {
			linkPostHolder.priorityText.setVisibility(View.VISIBLE);
			linkPostHolder.priorityText.setText(Appconstant.localLanguageList.get(1177,""));
		} else {
			linkPostHolder.priorityText.setVisibility(View.GONE);
		}

		linkPostHolder.userName.setText(item.getUserName().trim());

		// The edited suffix is shown only when an update time exists (non-zero) and differs from
		// the creation time. Otherwise the creation time is shown.
		if (item.getUpdatedUnixDate() != 0 && item.getUpdatedUnixDate()!= item.getCreatedUnixDate()) {
			String localTime = Utils.fetchRelativeDateTime(item.getUpdatedUnixDate());
			linkPostHolder.postDate.setText(localTime+Appconstant.localLanguageList.get(1178,""));
		} else {
			String localTime = Utils.fetchRelativeDateTime(item.getCreatedUnixDate());
			linkPostHolder.postDate.setText(localTime);
		}

		if (item.getIsOnlyMe() == 1) {
			linkPostHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
		} else {
			linkPostHolder.onlyYouCanSeeView.setVisibility(View.GONE);
		}

		if (item.getIsLikeAllow() == 1) {
			linkPostHolder.likeLayout.setVisibility(View.VISIBLE);
		} else {
			linkPostHolder.likeLayout.setVisibility(View.GONE);
		}

		if (item.getIsCommentAllow() == 1) {
			linkPostHolder.commentLayout.setVisibility(View.VISIBLE);
		} else {
			linkPostHolder.commentLayout.setVisibility(View.GONE);
		}

		if (item.getIsViewAllow() == 1) {
			linkPostHolder.viewCountLayout.setVisibility(View.VISIBLE);
		} else {
			linkPostHolder.viewCountLayout.setVisibility(View.GONE);
		}

		if (item.getIsShareAllow() == 1) {
			linkPostHolder.shareLayout.setVisibility(View.VISIBLE);
		} else {
			linkPostHolder.shareLayout.setVisibility(View.GONE);
		}

		// When the viewer's like is the only one (count 1), a localized string replaces the
		// number.
		if (item.getIsYouLiked() == 1) {
			if (item.getLikeCount() == 1) {
				linkPostHolder.likeText.setText(Appconstant.localLanguageList.get(1100,""));
			} else {
				linkPostHolder.likeText.setText(String.valueOf(item.getLikeCount()));
			}

			linkPostHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
		} else {
			linkPostHolder.likeText.setText(String.valueOf(item.getLikeCount()));
			linkPostHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
		}

		if (item.getIsYouCommented() == 1) {
			if (item.getCommentCount() == 1) {
				linkPostHolder.commentText.setText(Appconstant.localLanguageList.get(1101,""));
			} else {
				linkPostHolder.commentText.setText(String.valueOf(item.getCommentCount()));
			}
			linkPostHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
		} else {
			linkPostHolder.commentText.setText(String.valueOf(item.getCommentCount()));
			linkPostHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
		}

		linkPostHolder.viewCountText.setText(context.getString(R.string.str_count, item.getVisitCount()));

		//generate hashtags
		List<SimleHashTagModel> tagMap = Utils.parseHashtags(item.getKeyhash(),item.getCatModuleName());

		// An empty tag list hides the whole hashtag row. Listeners from an earlier bind of this
		// holder are cleared before new data and a new listener are attached.
		if (tagMap.size() == 0) {
			linkPostHolder.hashtagLayout.setVisibility(View.GONE);
		} else {
			linkPostHolder.hashtagLayout.setVisibility(View.VISIBLE);
			linkPostHolder.hashtags.removeListeners();
			linkPostHolder.hashtags.setData(tagMap, new HashtagView.DataTransform<SimleHashTagModel>() {
				@Override
				public final CharSequence prepare(SimleHashTagModel item) {
					String text = item.getTitle();
					return new SpannableString(text);
				}
			});
		}

		linkPostHolder.hashtags.addOnTagClickListener(new HashtagView.TagsClickListener() {
			@Override
			public final void onItemClicked(Object item) {

				// Tags with an empty type report code 5586 and typed tags report 5587. Both send
				// the payload "id,title".
				SimleHashTagModel dataObject = (SimleHashTagModel) item;

				if (dataObject.getType().isEmpty()) {
					if (itemClickListener != null) {
						itemClickListener.onItemClick(holder.getAdapterPosition(), 5586,
								dataObject.getId()+","+dataObject.getTitle());
					}
				} else {
					if (itemClickListener != null) {
						itemClickListener.onItemClick(holder.getAdapterPosition(), 5587,
								dataObject.getId()+","+dataObject.getTitle());
					}
				}
				// The transition animation runs on every tag tap, even with no listener set.
				Bungee.split(context);

			}
		});

		// Tapping the thumbnail swaps it for the inline player. Clicking the player's own
		// thumbnail starts playback without a second tap. The context must be an
		// AppCompatActivity, or the cast throws.
		linkPostHolder.videoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {

				linkPostHolder.mainImage.setVisibility(View.GONE);
				linkPostHolder.videoView.setVisibility(View.GONE);
				linkPostHolder.youtubeIcon.setVisibility(View.GONE);
				linkPostHolder.youtubePlayer.setVisibility(View.VISIBLE);
				String url = item.getUrl();

				linkPostHolder.youtubePlayer.initPlayer(YOUTUBE_DEVELOPER_KEY, Utils.extractYTId(url), YOUTUBE_API_IFRAME, 1, null,
						(AppCompatActivity)context, null, imageLoader);

				linkPostHolder.youtubePlayer.findViewById(R.id.video_thumbnail_image).callOnClick();
			}
		});

		// Action codes: 0 open post, 1 like toggled, 2 like list, 3 comments, 4 more menu, 5
		// viewers, 74 share, 9981 author, 6747 and 6748 other group and user.
		linkPostHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
				}
			}
		});

		linkPostHolder.descriptionText.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
				}
			}
		});

		// The like needs a listener and a network connection. The icon, count and list entry
		// change at once by ±1, and only then is code 1 reported. The row is looked up by its
		// current adapter position, not its position at bind time.
		linkPostHolder.likeImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (itemClickListener != null && Utils.isNetworkAvailable(context)) {

					Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
					MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20.0);
					myAnim.setInterpolator(interpolator);

					linkPostHolder.likeImage.startAnimation(myAnim);

					if (posts.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
						posts.get(holder.getAdapterPosition()).setIsYouLiked(0);
						posts.get(holder.getAdapterPosition()).setLikeCount(posts.get(holder.getAdapterPosition()).getLikeCount() - 1);
						linkPostHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
						linkPostHolder.likeText.setText(String.valueOf(posts.get(holder.getAdapterPosition()).getLikeCount()));
					} else {
						posts.get(holder.getAdapterPosition()).setIsYouLiked(1);
						posts.get(holder.getAdapterPosition()).setLikeCount(posts.get(holder.getAdapterPosition()).getLikeCount() + 1);
						linkPostHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);

						if (item.getLikeCount() == 1) {
							linkPostHolder.likeText.setText(Appconstant.localLanguageList.get(1100,""));
						} else {
							linkPostHolder.likeText.setText(String.valueOf(posts.get(holder.getAdapterPosition()).getLikeCount()));
						}
					}

					itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
				}
			}
		});

		linkPostHolder.likeText.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
				}
			}
		});

		linkPostHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
				}
			}
		});

		linkPostHolder.moreImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
				}
			}
		});

		linkPostHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
				}
			}
		});

		linkPostHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(holder.getAdapterPosition(), 74, "");
				}
			}
		});

		linkPostHolder.userName.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
				}
			}
		});

		linkPostHolder.userImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
				}
			}
		});

		linkPostHolder.otherGroupPostView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
				}
			}
		});

		linkPostHolder.otherUserNameText.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
				}
			}
		});
	}

	/**
	 * The holder must be a PortfolioPostViewHolder. Media is chosen in order: image URL, then
	 * YouTube URL, then any other valid URL as a link preview, else no media.
	 */
	private void bindArticleHolder(DataPortfolioDashBoardFeed.PortfolioPostList item, RecyclerView.ViewHolder holder){
		final PortfolioPostViewHolder articleHolder = (PortfolioPostViewHolder) holder;
		articleHolder.titleText.setText(item.getTitle().trim());
		String postMessage = item.getText_one().trim();

		// HTML text is treated as a JSON string fragment. Up to two trailing quote or comma
		// characters are dropped, one quote is appended, and the text is wrapped in brackets so
		// JSONArray unescapes it. Example: "<p>Hi<\/p>", loses the comma and the quote, gains one
		// quote, and parses as <p>Hi</p>. Text of 5 characters or fewer is parsed unchanged.
		if(DetectHtml.isHtml(postMessage)) {
			try {
				// Trim trailing quotes/commas and close the string so it parses as a JSON array element
				if (postMessage.length() > 5) {
					if (postMessage.substring(postMessage.length() - 1).equalsIgnoreCase("\"") || postMessage.substring(postMessage.length() - 1).equalsIgnoreCase(",")) {
						postMessage = postMessage.substring(0, postMessage.length() - 1);
					}
					if (postMessage.substring(postMessage.length() - 1).equalsIgnoreCase("\"") || postMessage.substring(postMessage.length() - 1).equalsIgnoreCase(",")) {
						postMessage = postMessage.substring(0, postMessage.length() - 1);
					}

					postMessage = postMessage + "\"";
				}
				JSONArray jsonArray = new JSONArray("[" + postMessage + "]");
				if (jsonArray.length() > 0) {
					Object postMessageX = jsonArray.get(0);
					articleHolder.descriptionText.setHtml("" + postMessageX);
					articleHolder.descriptionText.setTextSize(18f);
					articleHolder.descriptionText.setLineSpacing(2f, 1f);
				}
			} catch (JSONException e) {
				// If parsing fails, a dash line is shown instead of raw markup.
				articleHolder.descriptionText.setText("- - - - - - - -");
			}
		} else{
			articleHolder.descriptionText.setText(postMessage);
		}

		if (!item.getImg_url().trim().isEmpty()) {

			articleHolder.contentLayout.setVisibility(View.VISIBLE);
			articleHolder.youtubeIcon.setVisibility(View.GONE);
			articleHolder.videoView.setVisibility(View.GONE);
			articleHolder.mainImage.setVisibility(View.VISIBLE);
			articleHolder.urlPreviewView.setVisibility(View.GONE);
			GlideApp.with(context)
					.load(item.getImg_url().trim())
					.placeholder(R.drawable.img_default_post)
					.error(R.drawable.img_default_post)
					.fallback(R.drawable.img_default_post)
					.into(articleHolder.mainImage);

		} else if (!item.getUrl().equalsIgnoreCase("")) {

			if (Utils.getYoutubeUrlValidation(item.getUrl())) {

				articleHolder.urlPreviewView.setVisibility(View.GONE);
				articleHolder.contentLayout.setVisibility(View.VISIBLE);
				articleHolder.mainImage.setVisibility(View.VISIBLE);
				articleHolder.youtubeIcon.setVisibility(View.VISIBLE);
				articleHolder.videoView.setVisibility(View.VISIBLE);
				// The thumbnail URL is built from the extracted video id.
				String url = "http://img.youtube.com/vi/" + Utils.extractYTId(item.getUrl()) + "/0.jpg";
				GlideApp.with(context)
						.load(url)
						.placeholder(R.drawable.img_default_post)
						.error(R.drawable.img_default_post)
						.fallback(R.drawable.img_default_post)
						.into(articleHolder.mainImage);
			} else {
				articleHolder.contentLayout.setVisibility(View.GONE);
				articleHolder.mainImage.setVisibility(View.GONE);
				articleHolder.youtubeIcon.setVisibility(View.GONE);
				articleHolder.videoView.setVisibility(View.GONE);
				if (URLUtil.isValidUrl(item.getUrl())) {

					articleHolder.urlPreviewView.setVisibility(View.VISIBLE);

					// While the cache is empty, every bind starts a fetch. Once a result arrives
					// it is stored under the feed id, and notifyItemChanged rebinds the row, which
					// then takes the cached branch.
					if(linkPreviews.size() == 0) {
						articleHolder.richLinkImage.setImageResource(R.drawable.img_default_post_news);
						UrlPreviewer previewer = new UrlPreviewer(new ResponseListener() {
							@Override
							public final void onData(LinkModel data) {

								linkPreviews.put(item.getFeedId(), data);

								notifyItemChanged(holder.getAdapterPosition());
							}

							@Override
							public final void onError() {
								// A failed preview hides only the preview view of this holder.
								// Nothing is cached, so a later bind fetches again.
								articleHolder.urlPreviewView.setVisibility(View.GONE);
							}
						});

						previewer.getPreview(item.getUrl());
					}else{
						// A post with no cached entry starts its own fetch and shows the default
						// news image until the result arrives.
						LinkModel urlData = linkPreviews.get(item.getFeedId());//From SpareArray

						if (urlData != null) {

							// A preview with an empty image leaves the rich-link image as it is.
							if (context != null && !urlData.getImg().isEmpty()) {

								GlideApp.with(context)
										.load(urlData.getImg())
										.placeholder(R.drawable.img_default_post)
										.error(R.drawable.img_default_post)
										.fallback(R.drawable.img_default_post)
										.into(articleHolder.richLinkImage);
							}

						} else {

							articleHolder.richLinkImage.setImageResource(R.drawable.img_default_post_news);

							UrlPreviewer previewer = new UrlPreviewer(new ResponseListener() {
								@Override
								public final void onData(LinkModel data) {

									linkPreviews.put(item.getFeedId(), data);

									notifyItemChanged(holder.getAdapterPosition());
								}

								@Override
								public final void onError() {
									articleHolder.urlPreviewView.setVisibility(View.GONE);
								}
							});

							previewer.getPreview(item.getUrl());

						}
					}
				}
			}
		} else {
			articleHolder.urlPreviewView.setVisibility(View.GONE);
			articleHolder.contentLayout.setVisibility(View.GONE);
			articleHolder.mainImage.setVisibility(View.GONE);
			articleHolder.youtubeIcon.setVisibility(View.GONE);
			articleHolder.videoView.setVisibility(View.GONE);
		}


		if (item.getFile_url().isEmpty()) {
			articleHolder.fileView.setVisibility(View.GONE);
		} else {
			articleHolder.fileView.setVisibility(View.VISIBLE);
			// The name is the text after the last '/', or the whole string if there is none
			// (lastIndexOf gives -1, plus 1 is 0). Example: files/report.PDF gives report.PDF, and
			// the lower-cased check still picks the pdf icon.
			String fileName = item.getFile_url().substring(item.getFile_url().lastIndexOf('/') + 1);
			articleHolder.fileName.setText(fileName);

			if(item.getFile_url().toLowerCase().endsWith(".doc")){
				articleHolder.fileIcon.setImageResource(R.drawable.file_doc);
			}else if(item.getFile_url().toLowerCase().endsWith(".jpg")){
				articleHolder.fileIcon.setImageResource(R.drawable.file_jpg);
			}else if(item.getFile_url().toLowerCase().endsWith(".pdf")){
				articleHolder.fileIcon.setImageResource(R.drawable.file_pdf);
			}else if(item.getFile_url().toLowerCase().endsWith(".ppt")){
				articleHolder.fileIcon.setImageResource(R.drawable.file_ppt);
			}else if(item.getFile_url().toLowerCase().endsWith(".txt")){
				articleHolder.fileIcon.setImageResource(R.drawable.file_txt);
			}else if(item.getFile_url().toLowerCase().endsWith(".xlsx")){
				// Both .xlsx and .xls use the xls icon. Any extension not listed gets the common
				// icon.
				articleHolder.fileIcon.setImageResource(R.drawable.file_xls);
			}else if(item.getFile_url().toLowerCase().endsWith(".xls")){
				articleHolder.fileIcon.setImageResource(R.drawable.file_xls);
			}else{
				articleHolder.fileIcon.setImageResource(R.drawable.file_common);
			}
		}
	}

	/**
	 * The prompt text is set once here, not on each bind, since it is the same for every row.
	 */
	final class WriteSomethingViewHolder extends RecyclerView.ViewHolder {
		RelativeLayout writeSomethingLayout;
		TextView writeSomethingText;
		WriteSomethingViewHolder(View itemView) {
			super(itemView);
			writeSomethingLayout = (RelativeLayout) itemView.findViewById(R.id.relativeWriteSomethingHere);
			writeSomethingText = (TextView) itemView.findViewById(R.id.txtWriteSomething);

			writeSomethingText.setText(Appconstant.localLanguageList.get(1116,""));
		}
	}

	final class GuideViewHolder extends RecyclerView.ViewHolder {
		private RelativeLayout guideLayout;
		private ImageView guideImage;
		GuideViewHolder(View itemView) {
			super(itemView);
			guideLayout = (RelativeLayout) itemView.findViewById(R.id.relativeGuideHere);
			guideImage = (ImageView) itemView.findViewById(R.id.imgGuideImage);
		}
	}

	/**
	 * Holds no views, so there is nothing to rebind.
	 */
	static final class BlankHolder extends RecyclerView.ViewHolder {

		BlankHolder(View itemView) {
			super(itemView);
		}
	}

	final class BlankHolder2 extends RecyclerView.ViewHolder {

		BlankHolder2(View itemView) {
			super(itemView);
		}
	}

	final class EmptyViewHolder extends RecyclerView.ViewHolder {

		EmptyViewHolder(View itemView) {
			super(itemView);
		}
	}

}
