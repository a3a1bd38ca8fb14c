/*
 * Declares the HTTP endpoints the app calls, for Retrofit to implement: each abstract method maps
 * to one relative path, and Retrofit's generated proxy turns the arguments into a form-encoded,
 * multipart or caller-built body and parses the reply into the declared model type. The interface
 * holds no state. A caller gets an implementation from a Retrofit instance, which supplies the
 * base URL and the response converter, then executes or enqueues the returned Call; each Call runs
 * at most once. Most methods repeat the keys userId, accessToken and lngcode and take an Auth
 * header value per call, so callers pass these into nearly every request.
 */
package util;

import model.CountOfModuleAccessModel;
import model.LanguageModel;
import model.RegisterUserModel;
import model.SaveHashModel;
import model.SimpleMsgModel;
import model.SplashModel;
import model.SubCategoryModel;
import model.VerifyOtpModel;
import model.appDashboard.DataAllGroupForSearch;
import model.appDashboard.DataAllPortfolioForSearch;
import model.appDashboard.DataCommunityByFriends;
import model.appDashboard.DataCommunityListByPreference;
import model.appDashboard.DataCommunityListNearBy;
import model.appDashboard.DataGetGrupListForSendPost;
import model.appDashboard.DataGroupFollowingList;
import model.appDashboard.DataGroupPortfolioListForNoti;
import model.appDashboard.DataGroupUserDetails;
import model.appDashboard.DataGrouplistForUserProfile;
import model.appDashboard.DataMainDashboardFeed;
import model.appDashboard.DataNotifyItemlist;
import model.appDashboard.DataPortfolioByPreference;
import model.appDashboard.DataPortfolioFollowingListProfile;
import model.appDashboard.DataPortfolioListNearBy;
import model.appDashboard.DataPrefKeyhashPersonalize;
import model.appDashboard.DataSuggestionMasterCategory;
import model.appDashboard.MyGroupSubgroupModel;
import model.createGroup.DataCreateGroupId;
import model.createGroup.DataGropuEntryCheck;
import model.createGroup.DataRequestGropuInquiry;
import model.createGroup.DataVerifiedGroupUser;
import model.createPortfolio.DataCreatePortfolioId;
import model.createPortfolio.DataPortfolioEntryCheck;
import model.createPortfolio.DataPortfolioMastercatAndText;
import model.createPortfolio.DataPortfolioVerifiedList;
import model.friend.GroupSyncFriendsModel;
import model.friend.SyncFriendsModel;
import model.group.DataBlockGroupMembers;
import model.group.DataCommentReturnModel;
import model.group.DataFollowUnFollow;
import model.group.DataGeopuAllFeedByKeyHash;
import model.group.DataGetUserPrefForEdit;
import model.group.DataGropuFullDetailModel;
import model.group.DataGropuFullDetailModelForJoin;
import model.group.DataGropuQRdetails;
import model.group.DataGropuSuggestFollowtoUser;
import model.group.DataGropuUserFollowerList;
import model.group.DataGroupAdminVerifyInfo;
import model.group.DataGroupDeeplinkValidation;
import model.group.DataGroupFeedByPostType;
import model.group.DataGroupFlag;
import model.group.DataGroupForSharePost;
import model.group.DataGroupJoiningRequest;
import model.group.DataGroupKeyhash;
import model.group.DataGroupModule;
import model.group.DataGroupPostDetailModel;
import model.group.DataGroupPostType;
import model.group.DataGroupPostTypeEdit;
import model.group.DataGroupPrimaryIngoForUpdate;
import model.group.DataGroupRemaiingModuleList;
import model.group.DataGroupRulesRegulation;
import model.group.DataGroupUserFeedBAckForAdmin;
import model.group.DataGroupUserFollowing;
import model.group.DataGroupUserJoingRequest;
import model.group.DataGroupWiseUserProfile;
import model.group.DataGroupaAllUsers;
import model.group.DataInvitationGroupList;
import model.group.DataLanguageList;
import model.group.DataLiked;
import model.group.DataMemberForPostSelection;
import model.group.DataUserBusinessCategory;
import model.group.DataUserExistInGroup;
import model.group.DataUserIdentityGroupWiseProfile;
import model.group.DataUserProfileEducationList;
import model.group.DataUserProfileWorkList;
import model.group.DataViewed;
import model.group.GroupFeedPostModel;
import model.group.GroupMembersModel;
import model.group.GroupMembersWithAccessModel;
import model.group.GroupModuleForAcessModel;
import model.group.GroupModuleMembersWithAccessModel;
import model.group.GroupModuleModel;
import model.group.GroupQrData;
import model.group.PostCommentedUsersModel;
import model.module.DataAllPortfolioForBusinessDir;
import model.module.DataGroupModuleDesignFourPollDetails;
import model.module.DataGroupModulePostDetails;
import model.module.DataModuleFeedByKeyHash;
import model.module.DesignViewModel2;
import model.module.DesignViewModel3;
import model.module.DesignViewModel4;
import model.module.DesignViewModel8CatDataList;
import model.module.DesignViewModel8Category;
import model.module.ModuleHintModel;
import model.module.SimpleMsgModelAlbumId;
import model.portfolio.DataCheckUserFollowInPortfolio;
import model.portfolio.DataFollowerAccessList;
import model.portfolio.DataPortfolioActiviteInActiveModule;
import model.portfolio.DataPortfolioAdminSettings;
import model.portfolio.DataPortfolioAllReviews;
import model.portfolio.DataPortfolioContactInfo;
import model.portfolio.DataPortfolioDashBoardFeed;
import model.portfolio.DataPortfolioDeeplinkValidation;
import model.portfolio.DataPortfolioFollowDetails;
import model.portfolio.DataPortfolioFullDeatils;
import model.portfolio.DataPortfolioKeyhash;
import model.portfolio.DataPortfolioModuleList;
import model.portfolio.DataPortfolioModuleUserAceess;
import model.portfolio.DataPortfolioModules;
import model.portfolio.DataPortfolioPrimaryIngoForUpdate;
import model.portfolio.DataPortfolioUnListModule;
import model.portfolio.DataPortfolioVerificationViewInfo;
import model.portfolio.PortfolioQrData;
import model.publicModule.DataCariarFinalDetails;
import model.publicModule.DataCariarGuideMainList;
import model.publicModule.DataCariarListData;
import model.publicModule.DataVideoCategoryList;
import model.publicModule.DataVideoListByCategory;
import model.publicModule.nearPlaces.MainMAPData;
import model.spam.DataSpamDetail;
import model.spam.DataSpamFeedList;
import model.spam.SpamReasonModel;
import model.subgroup.SubGroupFeedModel;
import model.subgroup.SubGroupListModel;
import model.subgroup.SubGroupMembersModel;
import model.userProfile.DataCityList;
import model.userProfile.DataCountryList;
import model.userProfile.DataEducationCategory;
import model.userProfile.DataForgotOtpUniqueCode;
import model.userProfile.DataGetLoginSignUpResponse;
import model.userProfile.DataGetSkillIntestHobby;
import model.userProfile.DataGroupUserGeneralProfile;
import model.userProfile.DataOtpbyMobile;
import model.userProfile.DataStateList;
import model.userProfile.DataUniqueUserNameResponse;
import model.userProfile.DataUserContactPorfileAddEditResponse;
import model.userProfile.DataUserEmailverifyInApp;
import model.userProfile.DataUserGeneralPorfileAddEditResponse;
import model.userProfile.DataUserProfileComplusaryUpdate;
import model.userProfile.DataUserSocialPorfileAddEditResponse;
import model.userProfile.SimpleMsgModelUserId;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * Retrofit reads and checks each method's annotations the first time that method is used, or when
 * the proxy is created if eager validation is on. A malformed annotation therefore shows up as an
 * IllegalArgumentException at run time, not at compile time. Paths here have no leading slash, so
 * they are appended to the base URL's path; Retrofit rejects a base URL that doesn't end in a
 * slash.
 */
public interface QuasabexAPI {

    @FormUrlEncoded
    @POST("home/language/")
    Call<LanguageModel> LanguageStringsAPI(@Field("lngCode") String lngCode,
                                           @Field("userId") String userId);

    /**
     * Like the language request, this uses the capitalised key lngCode. Every field is a String,
     * so flags such as is_ip_detail reach the server in whatever text the caller supplies, with no
     * conversion by Retrofit. Passing a null auth drops the Auth header instead of sending an
     * empty one.
     */
    @FormUrlEncoded
    @POST("home/initializationapplication")
    Call<SplashModel> SplashAPI(@Header("Auth") String auth, @Field("userId") String userId,
                                @Field("accessToken") String accessToken, @Field("lngCode") String lngCode,
                                @Field("is_ip_detail") String is_ip_detail, @Field("region_name") String region_name,
                                @Field("country_code") String country_code);

    /**
     * There is no Auth header parameter here, so the request carries only these three form fields
     * plus whatever headers the shared HTTP client adds. The Java parameter lngCode is sent under
     * the lowercase key lngcode.
     */
    @FormUrlEncoded
    @POST("home/getcountrylist/")
    Call<DataCountryList> GetCountryList(@Field("userId") String userId,
                                         @Field("accessToken") String accessToken, @Field("lngcode") String lngCode);

    /**
     * country_id is a primitive int, so it can't be null and the key is present in every request;
     * String.valueOf writes it in plain decimal, for example 101 becomes the text 101. A caller
     * with no selection still has to send some number, such as 0.
     */
    @FormUrlEncoded
    @POST("home/getstatelist/")
    Call<DataStateList> GetStateListbyCountry(@Header("Auth") String auth, @Field("userId") String userId,
                                              @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                              @Field("country_id") int country_id);

    /**
     * This has the same shape as the state request one level down, with state_id in place of
     * country_id. Being an int, state_id is sent on every call, so the caller decides what number
     * stands for no selection.
     */
    @FormUrlEncoded
    @POST("home/getcitylist/")
    Call<DataCityList> GetCityListbyState(@Header("Auth") String auth, @Field("userId") String userId,
                                          @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                          @Field("state_id") int state_id);

    /**
     * The single key mobileOrEmail carries either kind of identifier, and type is a free string
     * sent alongside it. The password travels as an ordinary form field in the body next to the
     * others. The reply type is shared with the Google-mail check and the first-time profile call,
     * so one parser can serve all three.
     */
    @FormUrlEncoded
    @POST("auth/checkuser")
    Call<DataGetLoginSignUpResponse> CheckMobileAPI(@Header("Auth") String auth,
                                   @Field("mobileOrEmail") String mobileOrEmail,
                                   @Field("password") String password, @Field("lngcode") String lngCode, @Field("type") String type);

    /**
     * Fifteen fields are sent. The Java parameter longitude goes out under the key long, and lat
     * and long are Strings, so the caller controls their decimal formatting. is_verify_otp and
     * country_id are ints and are present in every request, for example 1 becomes the text 1. Null
     * String values, such as an unknown zip, are simply omitted.
     */
    @FormUrlEncoded
    @POST("auth/registeruser")
    Call<RegisterUserModel> SignUpUserApiForMobile(@Header("Auth") String auth,
                                   @Field("fname") String fname,
                                   @Field("lname") String lname,
                                   @Field("mobile") String mobile, @Field("password") String password, @Field("ip_address") String ip_address, @Field("country") String country, @Field("region_name") String region_name
            , @Field("city") String city, @Field("region") String region, @Field("country_code") String country_code, @Field("zip") String zip, @Field("lat") String lat, @Field("long") String longitude,
                                   @Field("is_verify_otp") int is_verify_otp,@Field("country_id")int country_id );

    /**
     * This mirrors the mobile sign-up but sends email instead of mobile and is_verify_email
     * instead of is_verify_otp. It has no country_id key, so fourteen fields in all. Both sign-up
     * variants parse into RegisterUserModel.
     */
    @FormUrlEncoded
    @POST("auth/registeruserbyemail/")
    Call<RegisterUserModel> SignUpUserApiForEmail(@Header("Auth") String auth,
                                                       @Field("fname") String fname,
                                                       @Field("lname") String lname,
                                                       @Field("email") String email, @Field("password") String password, @Field("ip_address") String ip_address, @Field("country") String country, @Field("region_name") String region_name
            , @Field("city") String city, @Field("region") String region, @Field("country_code") String country_code, @Field("zip") String zip, @Field("lat") String lat, @Field("long") String longitude,
                                                                                         @Field("is_verify_email") int is_verify_email );


    /**
     * Only one form field is sent: the Java parameter is called mobileOrEmail, but its value goes
     * out under the key email. No password or other credential field is part of this request.
     */
    @FormUrlEncoded
    @POST("auth/verifybygooglemail")
    Call<DataGetLoginSignUpResponse> CheckGoogleApiLogin(@Header("Auth") String auth,
                                                         @Field("email") String mobileOrEmail);

    /**
     * The caller's own userId and an other_userId are both sent. If other_userId is null it is
     * omitted from the body, so the server receives only the caller's id and none for another
     * user.
     */
    @FormUrlEncoded
    @POST("profile/getuserprofiledata/")
    Call<DataGroupUserGeneralProfile> GetUserGeneralInfo(@Header("Auth") String auth,
                                                 @Field("userId") String userId,
                                                 @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                 @Field("other_userId") String other_userId);


    /**
     * What comes back depends only on the free-text info_type value. The reply is always parsed as
     * DataGetUserPrefForEdit, so any info_type the caller uses must produce that shape or the
     * converter will fail.
     */
    @FormUrlEncoded
    @POST("profile/getuserallinfos")
    Call<DataGetUserPrefForEdit> GetUserHobbyLngSkill(@Header("Auth") String auth,
                                                            @Field("userId") String userId,
                                                            @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                            @Field("info_type") String info_type);

    /**
     * The other user is named by the camelCase key otherUserId here, while the general profile
     * request uses other_userId. Keys differ in style between endpoints, so copy each key from the
     * matching method rather than by analogy.
     */
    @FormUrlEncoded
    @POST("profile/getuserallotherinfos/")
    Call<DataGetSkillIntestHobby> getUserHobbySkillInterestList(@Header("Auth") String auth,
                                                                @Field("userId") String userId,
                                                                @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                                @Field("otherUserId") String otherUserId);

    /**
     * This is the same four-field request as the hobby/skill list, sent to a different path. It
     * uses the otherUserId key and parses into DataUserProfileEducationList.
     */
    @FormUrlEncoded
    @POST("profile/getusereducationinfos/")
    Call<DataUserProfileEducationList> getUserProfileEducationList(@Header("Auth") String auth,
                                                                   @Field("userId") String userId,
                                                                   @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                                   @Field("otherUserId") String otherUserId);

    /**
     * This sends the same fields as the education list request, under the same otherUserId key,
     * and parses into DataUserProfileWorkList. A null otherUserId is dropped from the body rather
     * than sent as an empty value.
     */
    @FormUrlEncoded
    @POST("profile/getuserworkinfos/")
    Call<DataUserProfileWorkList> getUserProfileWorkInfoList(@Header("Auth") String auth,
                                                             @Field("userId") String userId,
                                                             @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                             @Field("otherUserId") String otherUserId);



    /**
     * Only the caller's userId, accessToken and lngcode are sent, so every user with the same
     * language gets the same request body apart from those identity values.
     */
    @FormUrlEncoded
    @POST("profile/geteductioncategory")
    Call<DataEducationCategory> GetEducationCat(@Header("Auth") String auth,
                                                @Field("userId") String userId,
                                                @Field("accessToken") String accessToken, @Field("lngcode") String lngCode);

    /**
     * This has the same three-field shape as the education category request but parses into
     * DataUserBusinessCategory.
     */
    @FormUrlEncoded
    @POST("profile/getindustrycategory")
    Call<DataUserBusinessCategory> GetIndustryCat(@Header("Auth") String auth,
                                                  @Field("userId") String userId,
                                                  @Field("accessToken") String accessToken, @Field("lngcode") String lngCode);

    /**
     * The caller builds the entire body and its media type, and Retrofit sends that RequestBody
     * unchanged. A null body makes the call fail with IllegalArgumentException; for an enqueued
     * call this arrives in onFailure. None of the usual userId or accessToken keys are added
     * automatically.
     */
    @POST("profile/addeditgeneralprofile/")
    Call<DataUserGeneralPorfileAddEditResponse> CreateUserGeneralInfo(@Header("Auth") String auth,
                                                                       @Body RequestBody user);
    /**
     * As with the other raw-body calls, any userId, accessToken or lngcode the server needs has to
     * be written into the caller-built RequestBody, since nothing is added here besides the Auth
     * header.
     */
    @POST("profile/addeditcompulsoryprofile/")
    Call<DataUserProfileComplusaryUpdate> AddUSerProfileComplasryInfo(@Header("Auth") String auth,
                                                                      @Body RequestBody data);

    /**
     * This takes a caller-built body like the profile add/edit calls, but its reply is
     * DataGetLoginSignUpResponse, the same type the login check returns, so sign-up completion and
     * login can share one response handler.
     */
    @POST("profile/setfirsttimeuserprofile/")
    Call<DataGetLoginSignUpResponse> CreateBasicSignUpInfo(@Header("Auth") String auth,
                                                           @Body RequestBody data);

    @Multipart
    @POST("profile/addedituserinfos/")
    Call<SaveHashModel> SendUserPref(@Header("Auth") String auth,
                                     @Part("userId") RequestBody userId,
                                     @Part("accessToken") RequestBody accessToken, @Part("lngcode") RequestBody lngCode, @Part("info_type") RequestBody info_type,
                                     @Part("info_list") RequestBody info_list);


    /**
     * is_mobile_show and is_display_contact_info are ints and are present in every request; the
     * caller picks the numbers that mean shown or hidden. Any String passed as null, for example
     * an empty address, is left out of the body rather than sent blank.
     */
    @FormUrlEncoded
    @POST("profile/addeditcontactinfo/")
    Call<DataUserContactPorfileAddEditResponse> SendUserProfileContactInfo(@Header("Auth") String auth,
                                                                           @Field("userId") String userId,
                                                                           @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                                           @Field("email") String email, @Field("phone") String phone,
                                                                           @Field("is_mobile_show") int is_mobile_show, @Field("address") String address, @Field("area") String area,
                                                                           @Field("pincode") String pincode, @Field("is_display_contact_info") int is_display_contact_info);

    /**
     * The Java parameter info_list carries the value sent under the key industry_id. work_info_id
     * and the two flag ints are present in every request. The same work_info_id key is what the
     * delete request uses, so an id read back from the work list can be passed to either call.
     */
    @FormUrlEncoded
    @POST("profile/addedituserworkinfo/")
    Call<SimpleMsgModel> SendUserWorkInfo(@Header("Auth") String auth,
                                     @Field("userId") String userId,
                                     @Field("accessToken") String accessToken, @Field("lngcode") String lngCode, @Field("work_info_id") int work_info_id,
                                     @Field("industry_id") int info_list,
                                          @Field("company_name") String company_name, @Field("address") String address, @Field("position") String position,
                                          @Field("start_date") String start_date, @Field("end_date") String end_date, @Field("key_role") String key_role,
                                          @Field("is_currently_working") int is_currently_working,@Field("industry_name") String industry_name,
                                          @Field("is_display_work_info") int is_display_work_info);

    /**
     * The entry is identified only by work_info_id, the same key used by the add/edit request,
     * alongside the usual three session fields.
     */
    @FormUrlEncoded
    @POST("profile/deleteuserwork/")
    Call<SimpleMsgModel> DeleteUserProfileWorkInfo(@Header("Auth") String auth,
                                                   @Field("userId") String userId,
                                                   @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                   @Field("work_info_id") int work_info_id);

    /**
     * education_id and education_cat_id are ints and are present in every request. from_date and
     * last_date are plain Strings, so the date format is whatever the caller writes; Retrofit does
     * no date conversion. Any of the free-text Strings may be null and is then omitted.
     */
    @FormUrlEncoded
    @POST("profile/addeditusereducation/")
    Call<SimpleMsgModel> SendUserProfileEducation(@Header("Auth") String auth,
                                                                          @Field("userId") String userId,
                                                                          @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                                          @Field("education_id") int education_id, @Field("education_cat_id") int education_cat_id,
                                 @Field("institute_name") String institute_name, @Field("qualification") String qualification,
                                 @Field("from_date") String from_date, @Field("last_date") String last_date, @Field("learning") String learning,
                                 @Field("achievement") String achievement, @Field("is_display_education_info") int is_display_education_info);

    /**
     * The entry is identified by education_id, the same key the education add/edit request sends.
     */
    @FormUrlEncoded
    @POST("profile/deleteusereducation/")
    Call<SimpleMsgModel> DeleteUserProfileEducationEntry(@Header("Auth") String auth,
                                                         @Field("userId") String userId,
                                                         @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                         @Field("education_id") int education_id);

    /**
     * birth_date, gender, marital_status and blood_group are all free Strings, so the caller fixes
     * their format and allowed values. is_display_social_info is the only int and is present in
     * every request.
     */
    @FormUrlEncoded
    @POST("profile/addeditsocialprofile/")
    Call<DataUserSocialPorfileAddEditResponse> SendUserProfileSocialInfo(@Header("Auth") String auth,
                                                                         @Field("userId") String userId,
                                                                         @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                                         @Field("birth_date") String birth_date, @Field("gender") String gender,
                                                                         @Field("marital_status") String marital_status, @Field("blood_group") String blood_group, @Field("hometown") String hometown,
                                                                         @Field("is_display_social_info") int is_display_social_info);

    /**
     * This request carries no accessToken field, only userId, lngcode and the email address.
     */
    @FormUrlEncoded
    @POST("auth/resendemailotp/")
    Call<DataUserEmailverifyInApp> SendResendOtpInMail(@Header("Auth") String auth,
                                                            @Field("userId") String userId,
                                                            @Field("lngcode") String lngCode,
                                        @Field("email") String email);

    /**
     * The address is sent under email_id here, while the resend request above uses email. Both
     * parse into DataUserEmailverifyInApp.
     */
    @FormUrlEncoded
    @POST("auth/checkeuseremail/")
    Call<DataUserEmailverifyInApp> SendLinkForManulEmailVerifcication(@Header("Auth") String auth,
                                                                      @Field("userId") String userId,
                                                                      @Field("accessToken") String accessToken,
                                                                      @Field("lngcode") String lngCode,
                                                                      @Field("email_id") String email_id);

    /**
     * The number is sent under mobile_number, the same key the in-app OTP check sends, and the
     * reply type DataOtpbyMobile is shared with the resend request.
     */
    @FormUrlEncoded
    @POST("auth/validateusermobile/")
    Call<DataOtpbyMobile> SendOtpInMobileInApp(@Header("Auth") String auth,
                                               @Field("userId") String userId,
                                               @Field("accessToken") String accessToken,
                                               @Field("lngcode") String lngCode,
                                               @Field("mobile_number") String mobile_number);

    /**
     * Only userId and lngcode are sent, with no number and no accessToken. Any number to resend to
     * therefore has to be known from earlier server-side state.
     */
    @FormUrlEncoded
    @POST("auth/resendmobileotp/")
    Call<DataOtpbyMobile> SendResendOTP(@Header("Auth") String auth,
                                        @Field("userId") String userId,
                                        @Field("lngcode") String lngCode);

    /**
     * The otp is a String, which keeps leading zeros: an int would turn 0427 into 427.
     * mobile_number uses the same key as the send-OTP request, so the same value should be passed
     * to both.
     */
    @FormUrlEncoded
    @POST("auth/validateuserotp/")
    Call<VerifyOtpModel> VerifyOTPAPIinApp(@Header("Auth") String auth,
                                     @Field("userId") String userId,
                                     @Field("accessToken") String accessToken,
                                     @Field("lngcode") String lngCode,
                                           @Field("mobile_number") String mobile_number,
                                           @Field("otp") String otp);

    /**
     * mobile and email are both sent; whichever is null is simply omitted, so one method covers
     * either sign-up route. otp is a String and keeps leading zeros. The reply type VerifyOtpModel
     * is shared with the in-app check.
     */
    @FormUrlEncoded
    @POST("auth/validateotp/")
    Call<VerifyOtpModel> VerifyOTPAPI(@Header("Auth") String auth,
                                     @Field("userId") String userId,
                                     @Field("mobile") String mobile,
                                      @Field("email") String email,
                                     @Field("otp") String otp,
                                     @Field("lngcode") String lngCode,
                                     @Field("region") String region);

    /**
     * Each value goes out under its annotation's key, whatever the Java parameter is called. Here
     * the parameter named city carries the country_code key and the one named region_name carries
     * the city key, so callers must pass arguments by position as declared.
     */
    @FormUrlEncoded
    @POST("auth/setuniqueusername/")
    Call<DataUniqueUserNameResponse> SetUserNameInSignUp(@Header("Auth") String auth,
                                        @Field("userId") String userId,
                                        @Field("user_name") String user_name,
                                                         @Field("mobile_email") String mobile_email,
                                        @Field("country_code") String city,
                                                         @Field("region") String region,
                                                         @Field("city") String region_name,
                                        @Field("lngcode") String lngCode);

    /**
     * No accessToken field is sent; the temptoken field goes alongside userId and the new password
     * instead. The password is a plain form field in the body.
     */
    @FormUrlEncoded
    @POST("auth/resetuserpassword/")
    Call<SimpleMsgModel> SetNewPasssword(@Header("Auth") String auth,
                                          @Field("userId") String userId,
                                          @Field("newpass") String newpass,
                                         @Field("temptoken") String temptoken);

    /**
     * The type string travels with the identifier under mobile_email, and the reply is parsed into
     * SimpleMsgModelUserId instead of the plain message model.
     */
    @FormUrlEncoded
    @POST("auth/forgotemailormobile/")
    Call<SimpleMsgModelUserId> ForgotPassword(@Header("Auth") String auth,
                                              @Field("mobile_email") String mobile_email,
                                              @Field("type") String type);

    /**
     * resetotp is a String, so leading zeros survive: 0427 stays 0427. No accessToken field is
     * sent, only userId and the code.
     */
    @FormUrlEncoded
    @POST("auth/checkresetotp/")
    Call<DataForgotOtpUniqueCode> verifyForgotOtp(@Header("Auth") String auth,
                                                  @Field("userId") String userId,
                                                  @Field("resetotp") String resetotp);

    /**
     * type is an int, so the key is present in every request, and the response type is the same
     * whatever number is sent.
     */
    @FormUrlEncoded
    @POST("networks/getpreferencekeyhash")
    Call<DataPrefKeyhashPersonalize> GetKeyhashForPersonalize(@Header("Auth") String auth,
                                                  @Field("userId") String userId,
                                                  @Field("accessToken") String accessToken,
                                                  @Field("lngcode") String lngCode,
                                                              @Field("type") int type);


    /**
     * Part keys come from the annotations, not the Java names: the parameter language is sent as
     * lngcode and user_type_id as keyhash_list. Null parts are skipped, so leaving out
     * keyhash_list sends no list part at all.
     */
    @Multipart
    @POST("networks/addedituserprefkeyhash/")
    Call<SaveHashModel> SaveKeyhashPersonlizeFeed(@Header("Auth") String auth,
                                                  @Part("userId") RequestBody userId,
                                                  @Part("accessToken") RequestBody accessToken,
                                                  @Part("lngcode") RequestBody language,
                                                  @Part("keyhash_list") RequestBody user_type_id);

    /**
     * Only the three session fields are sent; any filtering has to happen server-side from the
     * user's stored data, since the request names no preference.
     */
    @FormUrlEncoded
    @POST("networks/getmygroupsbykeyhash/")
    Call<DataCommunityListByPreference> GetCommunityListByPrefrence(@Header("Auth") String auth,
                                                  @Field("userId") String userId,
                                                  @Field("accessToken") String accessToken,
                                                  @Field("lngcode") String lngCode);

    /**
     * This is the portfolio counterpart of the community-by-preference request, with identical
     * fields and a different path and reply model.
     */
    @FormUrlEncoded
    @POST("networks/getmyportfoliobykeyhash/")
    Call<DataPortfolioByPreference> GetPortfolioListByPrefrence(@Header("Auth") String auth,
                                                                        @Field("userId") String userId,
                                                                        @Field("accessToken") String accessToken,
                                                                        @Field("lngcode") String lngCode);


    /**
     * This sends the same three session fields as the preference and nearby lists. It parses into
     * DataCommunityByFriends.
     */
    @FormUrlEncoded
    @POST("networks/getmyfriendjoingroupssearch/")
    Call<DataCommunityByFriends> GetCommunityListByFriends(@Header("Auth") String auth,
                                                  @Field("userId") String userId,
                                                  @Field("accessToken") String accessToken,
                                                  @Field("lngcode") String lngCode);


    /**
     * page_code is an int and is present in every request; keyword and type are Strings and are
     * omitted when null. Retrofit form-encodes the values itself, so the caller passes raw search
     * text with no escaping of its own.
     */
    @FormUrlEncoded
    @POST("networks/getmixsearchgrouplist/")
    Call<DataAllGroupForSearch> GettAllGroupForSerach(@Header("Auth") String auth,
                                                           @Field("userId") String userId,
                                                           @Field("accessToken") String accessToken,
                                                           @Field("lngcode") String lngCode,
                                                           @Field("page_code") int page_code,
                                                           @Field("type") String type,
                                                           @Field("keyword") String keyword);


    /**
     * This has the same search shape as the group search: int page_code plus the type and keyword
     * Strings. Only the path and the reply model DataAllPortfolioForSearch differ.
     */
    @FormUrlEncoded
    @POST("networks/getmixsearchportfoliolist/")
    Call<DataAllPortfolioForSearch> GettAllPortfolioForSerach(@Header("Auth") String auth,
                                                           @Field("userId") String userId,
                                                           @Field("accessToken") String accessToken,
                                                           @Field("lngcode") String lngCode,
                                                              @Field("page_code") int page_code,
                                                              @Field("type") String type,
                                                              @Field("keyword") String keyword);




    /**
     * group_id is declared second, before accessToken, so positional callers must place it there;
     * Retrofit writes form fields in parameter order. Otherwise this matches the portfolio search
     * but parses into DataAllPortfolioForBusinessDir.
     */
    @FormUrlEncoded
    @POST("networks/getmixsearchbusinesses/")
    Call<DataAllPortfolioForBusinessDir> GettAllPortfolioBusinessDir(@Header("Auth") String auth,
                                                              @Field("userId") String userId,
                                                              @Field("group_id") int group_id,
                                                              @Field("accessToken") String accessToken,
                                                              @Field("lngcode") String lngCode,
                                                              @Field("page_code") int page_code,
                                                              @Field("type") String type,
                                                              @Field("keyword") String keyword);


    /**
     * The caller-built body carries all group data; Retrofit only adds the Auth header. A null
     * body fails the call with IllegalArgumentException.
     */
    @POST("group/addeditnormalgroupinfo/")
    Call<SimpleMsgModel> AddEditGroupBasicInfo(@Header("Auth") String auth, @Body RequestBody data);


    /**
     * This is the portfolio counterpart of the group basic-info save. It also takes a whole
     * caller-built body and returns SimpleMsgModel.
     */
    @POST("portfolio/addeditnormalportfolioinfo/")
    Call<SimpleMsgModel> AddEditPortfolioBasicInfo(@Header("Auth") String auth, @Body RequestBody data);

    /**
     * The unnamed image part must be a MultipartBody.Part that the caller builds with its own
     * form-data name and filename; Retrofit adds no name for it. A null image is skipped, so the
     * other parts are sent without an upload.
     */
    @Multipart
    @POST("group/setgroupbannerimage/")
    Call<SimpleMsgModel> AddEditGroupBanner(@Header("Auth") String auth,
                                            @Part("userId") RequestBody userId,
                                            @Part("accessToken") RequestBody accessToken,
                                            @Part("lngcode") RequestBody lngcode,
                                            @Part("group_id") RequestBody group_id,
                                            @Part MultipartBody.Part image);

    /**
     * This mirrors the group banner upload with portfolio_id in place of group_id. The image part
     * carries its own name and filename and is left out when null.
     */
    @Multipart
    @POST("portfolio/setportfoliobannerimage/")
    Call<SimpleMsgModel> setPortfoliobannerimageAsy(@Header("Auth") String auth,
                                            @Part("userId") RequestBody userId,
                                            @Part("accessToken") RequestBody accessToken,
                                            @Part("lngcode") RequestBody lngcode,
                                            @Part("portfolio_id") RequestBody portfolio_id,
                                                    @Part MultipartBody.Part image);


    /**
     * group_id is an int and is present in every request. The reply model
     * DataGroupPrimaryIngoForUpdate is separate from the portfolio variant's.
     */
    @FormUrlEncoded
    @POST("group/groupadminalertforinfo/")
    Call<DataGroupPrimaryIngoForUpdate> CheckGroupPrimaryInfoCompletation(@Header("Auth") String auth, @Field("userId") String userId,
                                                                          @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                                          @Field("group_id") int group_id);

    /**
     * This is the portfolio form of the primary-info check, keyed by portfolio_id.
     */
    @FormUrlEncoded
    @POST("portfolio/portfolioadminalertforinfo/")
    Call<DataPortfolioPrimaryIngoForUpdate> CheckPortfolioPrimaryInfoCompletation(@Header("Auth") String auth, @Field("userId") String userId,
                                                                                  @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                                                  @Field("portfolio_id") int portfolio_id);


    /**
     * The caller-built body is sent as is. Unlike most save calls here, the reply parses into
     * GroupQrData rather than a plain message model.
     */
    @POST("group/savegroupqrdata/")
    Call<GroupQrData> CreateQrCodeGeneratorForGroup(@Header("Auth") String auth, @Body RequestBody requestBody);

    /**
     * This is the portfolio counterpart of the group QR save and parses into PortfolioQrData.
     */
    @POST("portfolio/saveportfolioqrdata/")
    Call<PortfolioQrData> CreateQrCodeGeneratorForPortfolio(@Header("Auth") String auth, @Body RequestBody requestBody);

    /**
     * This sends a form-encoded read keyed by group_id, separate from the QR save, and parses into
     * DataGropuQRdetails.
     */
    @FormUrlEncoded
    @POST("group/getgroupqrcodedata/")
    Call<DataGropuQRdetails> getGroupQrCodeInfo(@Header("Auth") String auth, @Field("userId") String userId,
                                                @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                @Field("group_id") int group_id);


    /**
     * Only the session fields and group_id are sent; nothing in the request distinguishes a first
     * request from a repeat, so duplicate handling rests with the server.
     */
    @FormUrlEncoded
    @POST("group/requestjoingroup/")
    Call<SimpleMsgModel> RequestJoinGroup(@Header("Auth") String auth, @Field("userId") String userId,
                                                      @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                          @Field("group_id") int group_id);

    /**
     * This has the same shape as the group join request, keyed by portfolio_id.
     */
    @FormUrlEncoded
    @POST("portfolio/submitportfoliofollowrequest/")
    Call<SimpleMsgModel> RequestFollowPortfolio(@Header("Auth") String auth, @Field("userId") String userId,
                                                @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                @Field("portfolio_id") int portfolio_id);

    /**
     * This pairs with the follow request: same fields, different path. It returns SimpleMsgModel.
     */
    @FormUrlEncoded
    @POST("portfolio/unfollowportfoliorequest/")
    Call<SimpleMsgModel> UnfollowPortfolio(@Header("Auth") String auth, @Field("userId") String userId,
                                           @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                           @Field("portfolio_id") int portfolio_id);


    /**
     * Only the session fields are sent. The reply DataRequestGropuInquiry is the form data used
     * before filing a group inquiry.
     */
    @FormUrlEncoded
    @POST("home/getrequestgroupinfo/")
    Call<DataRequestGropuInquiry> GetRequestGroupFormData(@Header("Auth") String auth, @Field("userId") String userId,
                                  @Field("accessToken") String accessToken, @Field("lngcode") String lngCode);

    /**
     * This has the same session-only shape as the group form request and parses into
     * DataPortfolioMastercatAndText.
     */
    @FormUrlEncoded
    @POST("portfolio/getportfoliomastercategory/")
    Call<DataPortfolioMastercatAndText> GetRequestPortfolioFormData(@Header("Auth") String auth, @Field("userId") String userId,
                                                                    @Field("accessToken") String accessToken, @Field("lngcode") String lngCode);

    /**
     * This is a session-only read parsed into DataVerifiedGroupUser.
     */
    @FormUrlEncoded
    @POST("home/getgrouplistinquiry/")
    Call<DataVerifiedGroupUser> GetRequestedVerifiedGroupList(@Header("Auth") String auth, @Field("userId") String userId,
                                          @Field("accessToken") String accessToken, @Field("lngcode") String lngCode);

    /**
     * This is the portfolio counterpart of the verified group list and parses into
     * DataPortfolioVerifiedList.
     */
    @FormUrlEncoded
    @POST("portfolio/getportfolioinquiry/")
    Call<DataPortfolioVerifiedList> GetRequestedVerifiedPortfolioList(@Header("Auth") String auth, @Field("userId") String userId,
                                      @Field("accessToken") String accessToken, @Field("lngcode") String lngCode);

    /**
     * lastUnixTime is a long written in full decimal and never in exponent form, so 0 goes out as
     * 0. Together with group_id it is sent in every request.
     */
    @FormUrlEncoded
    @POST("group/groupfollowers/")
    Call<DataGropuUserFollowerList> GetFollowerMembers(@Header("Auth") String auth, @Field("userId") String userId,
                                                       @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                       @Field("group_id") int group_id, @Field("lastUnixTime") long lastUnixTime);


    /**
     * The member is named by otheruserId, with a lowercase u, unlike the otherUserId key used
     * elsewhere, so the key must be copied exactly.
     */
    @FormUrlEncoded
    @POST("group/removememberfromgroup/")
    Call<SimpleMsgModel> BlockUserFromGroup(@Header("Auth") String auth, @Field("userId") String userId,
                    @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                    @Field("group_id") int group_id, @Field("otheruserId") String otheruserId);


    /**
     * This has the same shape as the group member removal, with portfolio_id and the same
     * otheruserId key.
     */
    @FormUrlEncoded
    @POST("portfolio/removefollowerofportfolio/")
    Call<SimpleMsgModel> BlockUserPortfolio(@Header("Auth") String auth, @Field("userId") String userId,
                                        @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                        @Field("portfolio_id") int portfolio_id, @Field("otheruserId") String otheruserId);

    /**
     * Here lastUnixTime is an int, not a long as in the other list calls, so a caller holding a
     * long must narrow it. A cast wraps on overflow, for example 2147483648L becomes -2147483648.
     */
    @FormUrlEncoded
    @POST("group/groupblockedmembers/")
    Call<DataBlockGroupMembers> GetGroupBlockMembers(@Header("Auth") String auth, @Field("userId") String userId,
                         @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                         @Field("group_id") int group_id, @Field("lastUnixTime") int lastUnixTime);

    /**
     * The caller-built body holds whatever list the server needs; Retrofit sends it unchanged with
     * the Auth header.
     */
    @POST("group/unblockgroupmembers/")
    Call<SimpleMsgModel> SendBlockUserData(@Header("Auth") String auth, @Body RequestBody data);

    /**
     * This uses a long lastUnixTime, unlike the blocked-members request's int. Both ints and the
     * long are present in every request.
     */
    @FormUrlEncoded
    @POST("group/getgroupruleslist/")
    Call<DataGroupRulesRegulation> GetRulesRegulationlist(@Header("Auth") String auth, @Field("userId") String userId,
                                  @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                    @Field("group_id") int group_id, @Field("lastUnixTime") long lastUnixTime);

    /**
     * rule_id is an int and is present in every request, so the same method serves new and
     * existing rules only through the number the caller passes. title and short_desc are omitted
     * when null.
     */
    @FormUrlEncoded
    @POST("group/createeditgrouprules/")
    Call<SimpleMsgModel> CreateRulesRegulation(@Header("Auth") String auth, @Field("userId") String userId,
                                   @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                    @Field("title") String title,
                                                    @Field("short_desc") String short_desc,
                                                    @Field("rule_id") int rule_id,
                               @Field("group_id") int group_id);

    /**
     * The rule is identified by group_id and rule_id together, both ints, after the session
     * fields.
     */
    @FormUrlEncoded
    @POST("group/deletegrouprule/")
    Call<SimpleMsgModel> DeleteRulesRegulation(@Header("Auth") String auth, @Field("userId") String userId,
                                               @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                               @Field("group_id") int group_id, @Field("rule_id") int rule_id);

    /**
     * This is a form-encoded read keyed by portfolio_id and parsed into
     * DataPortfolioAdminSettings.
     */
    @FormUrlEncoded
    @POST("portfolio/getportfolioadminsetting/")
    Call<DataPortfolioAdminSettings> GetPortfolioAdminSettingsData(@Header("Auth") String auth, @Field("userId") String userId,
                                          @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                          @Field("portfolio_id") int portfolio_id);

       /**
        * Although this concerns a group, the path sits under module/, and group_id is the only
        * value beyond the session fields.
        */
       @FormUrlEncoded
    @POST("module/getmodulesforstatus/")
    Call<DataGroupModule> GetModuleList(@Header("Auth") String auth, @Field("userId") String userId,
                                             @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                             @Field("group_id") int group_id);

    /**
     * This is the portfolio counterpart of the module status list, keyed by portfolio_id and
     * parsed into DataPortfolioActiviteInActiveModule.
     */
    @FormUrlEncoded
    @POST("portfolio/getportfoliomodulesforstatus/")
    Call<DataPortfolioActiviteInActiveModule> GetPortForActiveInAModuleList(@Header("Auth") String auth, @Field("userId") String userId,
                                                                            @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                                            @Field("portfolio_id") int portfolio_id);


    /**
     * This takes a caller-built body like the other raw-body saves; no session fields are added by
     * Retrofit.
     */
    @POST("group/addeditgroupimportantinfo/")
    Call<SimpleMsgModel> AddGroupPrimaryInfoFromDash(@Header("Auth") String auth,
                                                             @Body RequestBody data);


    /**
     * This mirrors the group primary-info save for portfolios and takes a full caller-built body.
     */
    @POST("portfolio/addeditimportantportfolioinfo/")
    Call<SimpleMsgModel> AddPortfolioPrimaryInfoFromDash(@Header("Auth") String auth,
                                                     @Body RequestBody data);


    /**
     * No location is sent; only the three session fields go out, so any position used to find
     * nearby items must already be known server-side.
     */
    @FormUrlEncoded
    @POST("networks/getmynearbyportfoliobylocation/")
    Call<DataPortfolioListNearBy> GetPortfolioListNearBy(@Header("Auth") String auth,
                                                         @Field("userId") String userId,
                                                       @Field("accessToken") String accessToken, @Field("lngcode") String lngCode);



    /**
     * This is the group counterpart of the nearby portfolio request, also sending no coordinates.
     */
    @FormUrlEncoded
    @POST("networks/getmynearbygroupsbylocation/")
    Call<DataCommunityListNearBy> GetCommunityListNearBy(@Header("Auth") String auth,
                                                        @Field("userId") String userId,
                                                        @Field("accessToken") String accessToken,
                                                        @Field("lngcode") String lngCode);


    /**
     * lastUnixTime is a long here, sent after group_id. DataGroupaAllUsers is the reply model.
     */
    @FormUrlEncoded
    @POST("group/allgroupmembers/")
    Call<DataGroupaAllUsers> GetGroupAllMembersList(@Header("Auth") String auth,
                                                    @Field("userId") String userId,
                                                      @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                      @Field("group_id") int group_id, @Field("lastUnixTime") long lastUnixTime);


    /**
     * group_id is the only value beyond the session fields. The reply lists modules not yet added.
     */
    @FormUrlEncoded
    @POST("group/getunlistmodules/")
    Call<DataGroupRemaiingModuleList> GetModuleForAddManage(@Header("Auth") String auth, @Field("userId") String userId,
                                     @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                     @Field("group_id") int group_id);


    /**
     * This is the portfolio counterpart, keyed by portfolio_id and parsed into
     * DataPortfolioUnListModule.
     */
    @FormUrlEncoded
    @POST("portfolio/getunlistportfoliomodules/")
    Call<DataPortfolioUnListModule> GetModuleForAddManagePortfolio(@Header("Auth") String auth, @Field("userId") String userId,
                                                                   @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                                   @Field("portfolio_id") int portfolio_id);

    /**
     * sub_cat_id and is_public are ints and are present in every request, so the caller chooses
     * the numbers for public and private.
     */
    @FormUrlEncoded
    @POST("group/addnewcategoryingroup/")
    Call<SimpleMsgModel> AddNewGropuModule(@Header("Auth") String auth, @Field("userId") String userId,
                                           @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                           @Field("group_id") int group_id, @Field("sub_cat_id") int sub_cat_id,
                                           @Field("is_public") int is_public);

    /**
     * This mirrors the group module add, with portfolio_id in place of group_id.
     */
    @FormUrlEncoded
    @POST("portfolio/addnewcategoryinportfolio/")
    Call<SimpleMsgModel> AddNewPortfolioModule(@Header("Auth") String auth, @Field("userId") String userId,
                                               @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                               @Field("portfolio_id") int portfolio_id, @Field("sub_cat_id") int sub_cat_id,
                                               @Field("is_public") int is_public);

    /**
     * The request names the module but carries no target status value, so whatever state results
     * is decided on the server from the ids alone.
     */
    @FormUrlEncoded
    @POST("module/changemodulestatus/")
    Call<SimpleMsgModel> ChangeGropuModuleStatus(@Header("Auth") String auth, @Field("userId") String userId,
                                                 @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                 @Field("group_id") int group_id, @Field("module_id") int module_id);

    /**
     * This has the same shape as the group module status change, using the key portfolio_module_id
     * rather than module_id.
     */
    @FormUrlEncoded
    @POST("portfolio/changeportfoliomodulestatus/")
    Call<SimpleMsgModel> ChangePortfolioModuleStatus(@Header("Auth") String auth, @Field("userId") String userId,
                                                 @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                 @Field("portfolio_id") int portfolio_id, @Field("portfolio_module_id") int portfolio_module_id);

    /**
     * The module is sent under the camelCase key moduleId, while the status change above uses
     * module_id.
     */
    @FormUrlEncoded
    @POST("module/moduleaccesscount/")
    Call<CountOfModuleAccessModel> GetCountsofModuleAccess(@Header("Auth") String auth, @Field("userId") String userId,
                                 @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                 @Field("group_id") int group_id, @Field("moduleId") int moduleId);


    @Headers("Agent: AndroidQuasabexApp")
    @POST("group/assignaccess/{userId}/{accessToken}/{lngcode}/{group_id}/{type}")
    Call<SaveHashModel> SendUserAccesses(@Header("Auth") String auth, @Path("userId") String userId,
                     @Path("accessToken") String accessToken, @Path("lngcode") String lngCode,
                     @Path("group_id") int group_id, @Path("type") String type, @Body RequestBody users);


    /**
     * This extends the group access path with a moduleId segment; segment order in the template
     * decides where each value lands. Path values are percent-encoded, and a slash inside one is
     * encoded so it stays a single segment.
     */
    @Headers("Agent: AndroidQuasabexApp")
    @POST("module/assignaccess/{userId}/{accessToken}/{lngcode}/{group_id}/{moduleId}/{type}")
    Call<SaveHashModel> SendModuleUserAccesses(@Header("Auth") String auth, @Path("userId") String userId,
                     @Path("accessToken") String accessToken, @Path("lngcode") String lngCode,
                     @Path("group_id") int group_id, @Path("moduleId") int moduleId, @Path("type") String type,
                               @Body RequestBody users);


       /**
        * Two unnamed parts, pImage and pFile, must be caller-built MultipartBody.Part objects;
        * either may be null and is then skipped, so a text-only post needs no dummy file. This
        * shares every part with the design-three post plus a trailing cat_id part.
        */
       @Multipart
    @POST("module/addeditmodulepost8/")
    Call<SaveHashModel> SendModulePostDesignEight(@Header("Auth") String auth,
                                                  @Part("userId") RequestBody userId,
                                                  @Part("accessToken") RequestBody accessToken, @Part("lngcode") RequestBody lngCode,
                                                  @Part("group_id") RequestBody group_id,
                                                  @Part("moduleId") RequestBody moduleId,
                                                  @Part("screenDesignId") RequestBody screenDesignId,
                                                  @Part("moduleDesignId") RequestBody moduleDesignId,
                                                  @Part("cat_module_id") RequestBody cat_module_id,
                                                  @Part("title") RequestBody title,
                                                  @Part("text_one") RequestBody text_one,
                                                  @Part("text_two") RequestBody text_two,
                                                  @Part("text_three") RequestBody text_three,
                                                  @Part("url") RequestBody url,
                                                  @Part("keyhash") RequestBody keyhash,
                                                  @Part("isOnlyMe") RequestBody isOnlyMe, @Part("isSendNotif") RequestBody isSendNotif,
                                                  @Part("is_image_deleted") RequestBody is_image_deleted,
                                                  @Part("is_file_deleted") RequestBody is_file_deleted,
                                                  @Part MultipartBody.Part pImage,
                                                  @Part MultipartBody.Part pFile,
                                                  @Part("data_id") RequestBody data_id,
                                                  @Part("portfolio_id") RequestBody portfolio_id,
                                                  @Part("cat_id") RequestBody cat_id);


    /**
     * This has the same part list as the design-eight post minus cat_id, sent to its own path. The
     * is_image_deleted and is_file_deleted parts travel separately from the file parts themselves.
     */
    @Multipart
    @POST("module/addeditmodulepost3/")
    Call<SaveHashModel> SendModulePostDesignThree(@Header("Auth") String auth,
                                                  @Part("userId") RequestBody userId,
                                                  @Part("accessToken") RequestBody accessToken, @Part("lngcode") RequestBody lngCode,
                                                  @Part("group_id") RequestBody group_id,
                                                  @Part("moduleId") RequestBody moduleId,
                                                  @Part("screenDesignId") RequestBody screenDesignId,
                                                  @Part("moduleDesignId") RequestBody moduleDesignId,
                                                  @Part("cat_module_id") RequestBody cat_module_id,
                                                  @Part("title") RequestBody title,
                                                  @Part("text_one") RequestBody text_one,
                                                  @Part("text_two") RequestBody text_two,
                                                  @Part("text_three") RequestBody text_three,
                                                  @Part("url") RequestBody url,
                                                  @Part("keyhash") RequestBody keyhash,
                                                  @Part("isOnlyMe") RequestBody isOnlyMe, @Part("isSendNotif") RequestBody isSendNotif,
                                                  @Part("is_image_deleted") RequestBody is_image_deleted,
                                                  @Part("is_file_deleted") RequestBody is_file_deleted,
                                                  @Part MultipartBody.Part pImage,
                                                  @Part MultipartBody.Part pFile,
                                                  @Part("data_id") RequestBody data_id,
                                                  @Part("portfolio_id") RequestBody portfolio_id);

    /**
     * data_id, group_id, module_id and portfolio_id are all ints and present in every request, so
     * a call that doesn't concern a portfolio still sends some number for portfolio_id.
     */
    @FormUrlEncoded
    @POST("module/modulepostlikeusers/")
    Call<DataLiked> GetModuleAsyLikedtList(@Header("Auth") String auth,
                                           @Field("userId") String userId,
                                           @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                           @Field("post_user_id") String post_user_id,
                                           @Field("data_id") int data_id,
                                           @Field("group_id") int group_id,
                                           @Field("module_id") int module_id,
                                           @Field("lastUnixTime") long lastUnixTime, @Field("portfolio_id") int portfolio_id);

    /**
     * This is the same field list as the module like-users request, sent to a different path and
     * parsed into DataViewed.
     */
    @FormUrlEncoded
    @POST("module/modulepostviewusers/")
    Call<DataViewed> GetModuleAsyViewdList(@Header("Auth") String auth,
                                           @Field("userId") String userId,
                                           @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                           @Field("post_user_id") String post_user_id,
                                           @Field("data_id") int data_id,
                                           @Field("group_id") int group_id,
                                           @Field("module_id") int module_id,
                                           @Field("lastUnixTime") long lastUnixTime, @Field("portfolio_id") int portfolio_id);

    /**
     * This is the same field list again, parsed into PostCommentedUsersModel.
     */
    @FormUrlEncoded
    @POST("module/modulepostcommentusers/")
    Call<PostCommentedUsersModel> GetModulePostAsyCommentList(@Header("Auth") String auth,
                                                              @Field("userId") String userId,
                                                              @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                              @Field("post_user_id") String post_user_id,
                                                              @Field("data_id") int data_id,
                                                              @Field("group_id") int group_id,
                                                              @Field("module_id") int module_id,
                                                              @Field("lastUnixTime") long lastUnixTime, @Field("portfolio_id") int portfolio_id);

    /**
     * The reply is a raw ResponseBody rather than a parsed model, so the caller reads it and must
     * close it to release the connection. liked is an int, so the caller chooses the numbers for
     * like and unlike.
     */
    @FormUrlEncoded
    @POST("module/modulepostlike/")
    Call<ResponseBody> SendLikeUnlikeForModulePost(@Header("Auth") String auth,
                                       @Field("userId") String userId,
                                       @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                       @Field("post_user_id") String post_user_id,
                                                   @Field("data_id") int data_id,
                                                   @Field("group_id") int group_id,
                                                   @Field("module_id") int module_id,
                                                   @Field("design_id") String design_id,
                                                   @Field("liked") int liked, @Field("portfolio_id") int portfolio_id);

    /**
     * design_id is a String here, while the module and group ids are ints. The reply is the plain
     * message model.
     */
    @FormUrlEncoded
    @POST("module/modulepostview/")
    Call<SimpleMsgModel> RegisterModulePostView(@Header("Auth") String auth,
                                       @Field("userId") String userId,
                                       @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                       @Field("post_user_id") String post_user_id,
                                                   @Field("data_id") int data_id,
                                                   @Field("group_id") int group_id,
                                                   @Field("module_id") int module_id,
                                                   @Field("design_id") String design_id, @Field("portfolio_id") int portfolio_id);


    /**
     * The Java parameter module_id is sent under the key catmoduleId.
     */
    @FormUrlEncoded
    @POST("module/modulehint/")
    Call<ModuleHintModel> GetModuleHint(@Header("Auth") String auth,
                              @Field("userId") String userId,
                              @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                              @Field("catmoduleId") int module_id);

    /**
     * designId and group_role are Strings and are omitted when null. lastUnixTime is a long, and
     * portfolio_id is an int present in every request.
     */
    @FormUrlEncoded
    @POST("module/modulepost2/")
    Call<DesignViewModel2> GetModulePostListView2(@Header("Auth") String auth,
                                                  @Field("userId") String userId,
                                                  @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                  @Field("group_id") int group_id,
                                                  @Field("moduleId") int moduleId,
                                                  @Field("designId") String designId,
                                                  @Field("group_role") String group_role,
                                                  @Field("lastUnixTime") long lastUnixTime,
                                                  @Field("portfolio_id") int portfolio_id);

    /**
     * This has the same fields as the design-two list, sent to its own path and parsed into
     * DesignViewModel3.
     */
    @FormUrlEncoded
    @POST("module/modulepost3/")
    Call<DesignViewModel3> GetModulePostListView3(@Header("Auth") String auth,
                                                  @Field("userId") String userId,
                                                  @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                  @Field("group_id") int group_id,
                                                  @Field("moduleId") int moduleId,
                                                  @Field("designId") String designId,
                                                  @Field("group_role") String group_role,
                                                  @Field("lastUnixTime") long lastUnixTime,
                                                  @Field("portfolio_id") int portfolio_id);

    /**
     * This takes a caller-built body and sends it unchanged. A null body fails the call.
     */
    @POST("group/setgroupbanner/")
    Call<SimpleMsgModel> SetGroupBanners(@Header("Auth") String auth,
                                                  @Body RequestBody parameters);

    /**
     * This is the user-profile counterpart of the group banner set and also takes a raw body.
     */
    @POST("profile/setprofilebanner/")
    Call<SimpleMsgModel> SetUserPorifleBanners(@Header("Auth") String auth,
                                         @Body RequestBody parameters);

    /**
     * This is the portfolio counterpart, with a caller-built body and a SimpleMsgModel reply.
     */
    @POST("portfolio/setportfoliobanner/")
    Call<SimpleMsgModel> SetPortfolioBanners(@Header("Auth") String auth,
                                         @Body RequestBody parameters);

    /**
     * Any number of images can ride in the one caller-built body, commonly a multipart body.
     * Retrofit neither counts nor splits them.
     */
    @POST("module/addimagesinalbum/")
    Call<SimpleMsgModel> SendmultipleImages(@Header("Auth") String auth,
                                            @Body RequestBody parameters);


    /**
     * cat_id and is_image_deleted are parts like the rest, so the caller sends them as RequestBody
     * text. The unnamed image part is skipped when null. The reply parses into
     * SimpleMsgModelAlbumId.
     */
    @Multipart
    @POST("module/addeditnewcategory/")
    Call<SimpleMsgModelAlbumId> createDesign8Category(@Header("Auth") String auth,
                                                      @Part("userId") RequestBody userId,
                                                      @Part("accessToken") RequestBody accessToken,
                                                      @Part("lngcode") RequestBody lngcode,
                                                      @Part("group_id") RequestBody group_id,
                                                      @Part("module_id") RequestBody module_id,
                                                      @Part("cat_name") RequestBody cat_name,
                                                      @Part("short_desc") RequestBody short_desc,
                                                      @Part("type") RequestBody type,
                                                      @Part("portfolio_id") RequestBody portfolio_id,
                                                      @Part("cat_id") RequestBody cat_id,
                                                      @Part("is_image_deleted") RequestBody is_image_deleted,
                                                      @Part MultipartBody.Part image);


    /**
     * user_action and join_request_id are ints and are present in every request, so one method
     * carries both accept and reject through the number chosen. newUserId is omitted if null.
     */
    @FormUrlEncoded
    @POST("group/adduseringroup/")
    Call<SimpleMsgModel> JoinUserInGroup(@Header("Auth") String auth, @Field("userId") String userId,
                                               @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                @Field("group_id") int group_id, @Field("newUserId") String newUserId,
                                         @Field("user_action") int user_action, @Field("join_request_id") int join_request_id);

    /**
     * lastUnixTime is a long sent after group_id. The reply is DataGroupJoiningRequest.
     */
    @FormUrlEncoded
    @POST("group/getallpendingjoinrequest/")
    Call<DataGroupJoiningRequest> GetPendingJoiningRequest(@Header("Auth") String auth, @Field("userId") String userId,
                                                           @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                           @Field("group_id") int group_id, @Field("lastUnixTime") long lastUnixTime);

    /**
     * No group id is sent, only the session fields and lastUnixTime, so the list covers the
     * caller's own pending requests as a whole.
     */
    @FormUrlEncoded
    @POST("dashboard/mygroupjoinpendingrequests/")
    Call<DataGroupUserJoingRequest> GetUserGroupRequestForJoin(@Header("Auth") String auth, @Field("userId") String userId,
                                                               @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                               @Field("lastUnixTime") long lastUnixTime);

    /**
     * This has the same fields as the request above, sent to a networks/ path and parsed into
     * DataInvitationGroupList.
     */
    @FormUrlEncoded
    @POST("networks/getmypendingrequests/")
    Call<DataInvitationGroupList> GetInvitationGroupList(@Header("Auth") String auth, @Field("userId") String userId,
                                                         @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                         @Field("lastUnixTime") long lastUnixTime);

    /**
     * Two ints identify the request, pending_group_id and pending_id, and both are present in
     * every request.
     */
    @FormUrlEncoded
    @POST("networks/deletependingrequests/")
    Call<SimpleMsgModel> RejectGroupJoingRequest(@Header("Auth") String auth, @Field("userId") String userId,
                                                 @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                 @Field("pending_group_id") int pending_group_id, @Field("pending_id") int pending_id);

    /**
     * otherUserId and otherUserMobile are both sent; whichever is null is omitted, so the caller
     * can invite by either one.
     */
    @FormUrlEncoded
    @POST("networks/inviteappmembertogroup/")
    Call<SimpleMsgModel> SendGroupJoinInvitation(@Header("Auth") String auth, @Field("userId") String userId,
                                                 @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                 @Field("group_id") int group_id, @Field("otherUserId") String otherUserId,
                                                 @Field("otherUserMobile") String otherUserMobile);

    /**
     * The fcm_token key is sent with every dashboard feed request, after the long lastUnixTime; if
     * the token is null the key is dropped.
     */
    @FormUrlEncoded
    @POST("dashboard/dashboardfeed/")
    Call<DataMainDashboardFeed> GetMainAppDashboardFeedList(@Header("Auth") String auth, @Field("userId") String userId,
                         @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                         @Field("lastUnixTime") long lastUnixTime, @Field("fcm_token") String fcm_token);

    /**
     * This is a session-only request parsed into DataGetGrupListForSendPost.
     */
    @FormUrlEncoded
    @POST("dashboard/mygroupsubgrouplistforpost/")
    Call<DataGetGrupListForSendPost> GetGroupListForSendPostData(@Header("Auth") String auth, @Field("userId") String userId,
                         @Field("accessToken") String accessToken, @Field("lngcode") String lngCode);

    /**
     * This is a session-only request parsed into MyGroupSubgroupModel.
     */
    @FormUrlEncoded
    @POST("dashboard/mygroupandsubgroups/")
    Call<MyGroupSubgroupModel> GetMyGroupSubgroupList(@Header("Auth") String auth, @Field("userId") String userId,
                         @Field("accessToken") String accessToken, @Field("lngcode") String lngCode);

    /**
     * This is a session-only request parsed into DataGroupPortfolioListForNoti.
     */
    @FormUrlEncoded
    @POST("dashboard/mygroupportfoliolists/")
    Call<DataGroupPortfolioListForNoti> GetGroupPortfolioListForNotification(@Header("Auth") String auth, @Field("userId") String userId,
                         @Field("accessToken") String accessToken, @Field("lngcode") String lngCode);

    /**
     * This is a session-only request sent to a home/ path and parsed into
     * DataSuggestionMasterCategory.
     */
    @FormUrlEncoded
    @POST("home/getsuggestcatlist/")
    Call<DataSuggestionMasterCategory> getCommunityMasterTypeForSuggestion(@Header("Auth") String auth, @Field("userId") String userId,
                         @Field("accessToken") String accessToken, @Field("lngcode") String lngCode);


    /**
     * This sends only the session fields and returns DataGroupUserDetails.
     */
    @FormUrlEncoded
    @POST("dashboard/myprofileandsettings/")
    Call<DataGroupUserDetails> GetProfileDetailsData(@Header("Auth") String auth, @Field("userId") String userId,
                                                                    @Field("accessToken") String accessToken, @Field("lngcode") String lngCode);

    /**
     * This is a session-only request parsed into DataGrouplistForUserProfile.
     */
    @FormUrlEncoded
    @POST("dashboard/memberofgroupslist/")
    Call<DataGrouplistForUserProfile> GetGropuListForProfile(@Header("Auth") String auth, @Field("userId") String userId,
                        @Field("accessToken") String accessToken, @Field("lngcode") String lngCode);

    /**
     * This has the same shape as the member-of list, parsed into DataGroupFollowingList.
     */
    @FormUrlEncoded
    @POST("dashboard/followinggroupslist/")
    Call<DataGroupFollowingList> GetFollowongGropuListForProfile(@Header("Auth") String auth, @Field("userId") String userId,
                                                                 @Field("accessToken") String accessToken, @Field("lngcode") String lngCode);

    /**
     * This is the portfolio counterpart of the following-groups list.
     */
    @FormUrlEncoded
    @POST("dashboard/followingportfoliolist/")
    Call<DataPortfolioFollowingListProfile> GetFollowongPortfolioListForProfile(@Header("Auth") String auth, @Field("userId") String userId,
                                                                                @Field("accessToken") String accessToken, @Field("lngcode") String lngCode);

    /**
     * lastUnixTime is a long appended after lngcode; it is the only value beyond the session
     * fields.
     */
    @FormUrlEncoded
    @POST("dashboard/mynotificationlist/")
    Call<DataNotifyItemlist> GetAllAppNotifyItem(@Header("Auth") String auth, @Field("userId") String userId,
                           @Field("accessToken") String accessToken, @Field("lngcode") String lngCode
    ,@Field("lastUnixTime") long lastUnixTime);

    /**
     * Parameter order here is data_id, lastUnixTime, group_id, while the comment-users request
     * puts group_id before lastUnixTime. Positional callers must follow each signature as
     * declared.
     */
    @FormUrlEncoded
    @POST("post/postlikeusers/")
    Call<DataLiked> GetPostAsyLikedtList(@Header("Auth") String auth,
                                @Field("userId") String userId,
                                @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                @Field("post_user_id") String post_user_id, @Field("data_id") int data_id,
                                         @Field("lastUnixTime") long lastUnixTime, @Field("group_id") int group_id);

    /**
     * Both feed_id and data_id are ints and present in every request. The poster is named by
     * post_user_id.
     */
    @FormUrlEncoded
    @POST("post/postview/")
    Call<SimpleMsgModel> RegisterPostView(@Header("Auth") String auth,
                                                 @Field("userId") String userId,
                                                 @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                 @Field("post_user_id") String post_user_id, @Field("feed_id") int feed_id,
                                          @Field("data_id") int data_id);

    /**
     * This has the same field order as the like-users request, data_id then lastUnixTime then
     * group_id, and parses into DataViewed.
     */
    @FormUrlEncoded
    @POST("post/postviewusers/")
    Call<DataViewed> GetPostAsyViewdList(@Header("Auth") String auth,
                                            @Field("userId") String userId,
                                            @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                            @Field("post_user_id") String post_user_id, @Field("data_id") int data_id,
                                         @Field("lastUnixTime") long lastUnixTime, @Field("group_id") int group_id);

    /**
     * group_id comes before lastUnixTime here, the reverse of the like and view user lists.
     */
    @FormUrlEncoded
    @POST("post/postcommentusers/")
    Call<PostCommentedUsersModel> GetPostAsyCommentList(@Header("Auth") String auth,
                                         @Field("userId") String userId,
                                         @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                         @Field("post_user_id") String post_user_id, @Field("data_id") int data_id,
                                                        @Field("group_id") int group_id,
                                                        @Field("lastUnixTime") long lastUnixTime);

    /**
     * user_action is an int, so the caller's number selects the outcome. The two group ids are
     * separate keys, group_id and suggested_group_id.
     */
    @FormUrlEncoded
    @POST("follow/allowdenyfollowrequest/")
    Call<SimpleMsgModel> JoinCancelFollowSuggestGroup(@Header("Auth") String auth,
                                                    @Field("userId") String userId,
                                                    @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                    @Field("group_id") int group_id, @Field("suggested_group_id") int suggested_group_id,
                                             @Field("user_action") int user_action);

    /**
     * pagecode is a long here but an int in the suggestion list below, although both use the same
     * key name.
     */
    @FormUrlEncoded
    @POST("follow/getfollowinggroups/")
    Call<DataGroupUserFollowing> GetGropuFollowing(@Header("Auth") String auth,
                                         @Field("userId") String userId,
                                         @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                         @Field("group_id") int group_id, @Field("pagecode") long pagecode);


    /**
     * The suggested group is sent under suggested_group_id, the same key the allow/deny request
     * uses.
     */
    @FormUrlEncoded
    @POST("follow/suggestusertofollowgroup/")
    Call<SimpleMsgModel> GropuFollowSuggestToUser(@Header("Auth") String auth,
                                           @Field("userId") String userId,
                                           @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                           @Field("group_id") int group_id, @Field("suggested_group_id") int suggested_group_id);


    /**
     * pagecode is an int here, written in plain decimal.
     */
    @FormUrlEncoded
    @POST("follow/get_all_group_to_suggest/")
    Call<DataGropuSuggestFollowtoUser> GetGropuForFollowSuggest(@Header("Auth") String auth,
                                           @Field("userId") String userId,
                                           @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                           @Field("group_id") int group_id, @Field("pagecode") int pagecode);

    /**
     * Only group_id is sent beyond the session fields. The reply parses into DataFollowUnFollow.
     */
    @FormUrlEncoded
    @POST("group/submitfollowgroup/")
    Call<DataFollowUnFollow> SendFollowRequestToGroup(@Header("Auth") String auth,
                                                                    @Field("userId") String userId,
                                                                    @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                                    @Field("group_id") int group_id);

    /**
     * Every text value is a RequestBody part, so the caller wraps each string, including ids. The
     * image part is unnamed and skipped when null, which allows a text-only comment.
     */
    @Multipart
    @POST("post/postcomment/")
    Call<DataCommentReturnModel> SendCommentForPost(@Header("Auth") String auth,
                                                    @Part("userId") RequestBody userId,
                                                    @Part("accessToken") RequestBody accessToken, @Part("lngcode") RequestBody lngCode,
                                                    @Part("post_user_id") RequestBody post_user_id, @Part("feed_id") RequestBody feed_id,
                                                    @Part("data_id") RequestBody data_id, @Part("commented") RequestBody commented,
                                                    @Part("post_comment_id") RequestBody post_comment_id, @Part("text") RequestBody text,
                                                    @Part("group_id") RequestBody group_id,
                                                    @Part MultipartBody.Part pImage);


    /**
     * This mirrors the post comment with module and design ids added. The unnamed image part comes
     * before portfolio_id in the signature.
     */
    @Multipart
    @POST("module/modulepostcomment/")
    Call<DataCommentReturnModel> SendCommentForModulePost(@Header("Auth") String auth,
                                                    @Part("userId") RequestBody userId,
                                                    @Part("accessToken") RequestBody accessToken, @Part("lngcode") RequestBody lngCode,
                                                    @Part("post_user_id") RequestBody post_user_id,
                                                    @Part("data_id") RequestBody data_id,
                                                    @Part("group_id") RequestBody group_id, @Part("module_id") RequestBody module_id,
                                                    @Part("design_id") RequestBody design_id, @Part("commented") RequestBody commented,
                                                    @Part("post_comment_id") RequestBody post_comment_id, @Part("text") RequestBody text,
                                                    @Part MultipartBody.Part pImage, @Part("portfolio_id") RequestBody portfolio_id);


    /**
     * The reply is a raw ResponseBody that the caller must read and close. liked is an int,
     * present in every request.
     */
    @FormUrlEncoded
    @POST("post/postlike/")
    Call<ResponseBody> SendLikeUnlikeForPost(@Header("Auth") String auth,
                                             @Field("userId") String userId,
                                             @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                             @Field("post_user_id") String post_user_id, @Field("feed_id") int feed_id,
                                             @Field("data_id") int data_id, @Field("liked") int liked);

    /**
     * The contact data goes in the caller-built body. The reply is GroupSyncFriendsModel.
     */
    @POST("sync/syncfriendforgroup/")
    Call<GroupSyncFriendsModel> CheckGroupFriendsList(@Header("Auth") String auth, @Body RequestBody data);

    /**
     * This takes a caller-built body like the group friend sync and parses into SyncFriendsModel.
     */
    @POST("sync/syncfriendbook/")
    Call<SyncFriendsModel> SendUnFriendsList(@Header("Auth") String auth, @Body RequestBody data);


    /**
     * userId, accessToken, lngcode and group_id go into the URL path, each percent-encoded; a null
     * one fails the call. The fixed Agent header is added, and the profile data goes in the body.
     */
    @Headers("Agent: AndroidQuasabexApp")
    @POST("group/savegroupuserprofile/{userId}/{accessToken}/{lngcode}/{group_id}")
    Call<SaveHashModel> SendGroupWiseUserProfile(@Header("Auth") String auth, @Path("userId") String userId,
                                    @Path("accessToken") String accessToken, @Path("lngcode") String lngCode,
                                    @Path("group_id") int group_id,
                                    @Body RequestBody users);

    /**
     * The other member is named with the snake_case key other_user_id, unlike the otherUserId used
     * in the profile list requests.
     */
    @FormUrlEncoded
    @POST("group/getgroupmemberprofile/")
    Call<DataUserIdentityGroupWiseProfile> getGroupUserIdentity(@Header("Auth") String auth,
                                                                @Field("userId") String userId,
                                                                @Field("accessToken") String accessToken,
                                                                @Field("lngcode") String lngCode,
                                                                @Field("other_user_id") String other_user_id,
                                                                @Field("group_id") int group_id);


    /**
     * This path and its reply DataGroupPostTypeEdit are separate from the getgroupposttype request
     * below, although both send the same fields.
     */
    @FormUrlEncoded
    @POST("group/getposttypeforgroup/")
    Call<DataGroupPostTypeEdit> GetGroupPostType(@Header("Auth") String auth,
                                                           @Field("userId") String userId,
                                                           @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                           @Field("group_id") int group_id);


    /**
     * This has the same fields as the request above but a different path and a different reply
     * model, DataGroupPostType.
     */
    @FormUrlEncoded
    @POST("group/getgroupposttype/")
    Call<DataGroupPostType> GetGroupPostTypeNew(@Header("Auth") String auth,
                                                 @Field("userId") String userId,
                                                 @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                 @Field("group_id") int group_id);


    /**
     * The post-type settings travel in a caller-built body.
     */
    @POST("group/setgroupwiseposttype/")
    Call<SimpleMsgModel> SendPostTypeAccesses(@Header("Auth") String auth, @Body RequestBody users);

    /**
     * This is a form read keyed by group_id and parsed into DataGroupWiseUserProfile.
     */
    @FormUrlEncoded
    @POST("group/getgroupwiseuserprofile/")
    Call<DataGroupWiseUserProfile> GetGroupWiseUSerProfile(@Header("Auth") String auth,
                                                               @Field("userId") String userId,
                                                               @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                               @Field("group_id") int group_id);


    /**
     * The only extra key is original_group_id, an int present in every request.
     */
    @FormUrlEncoded
    @POST("share/getgrouplistforshare/")
    Call<DataGroupForSharePost> GetGroupListForSharePost(@Header("Auth") String auth,
                                                                     @Field("userId") String userId,
                                                                     @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                                     @Field("original_group_id") int original_group_id);

    /**
     * original_module_design_id is a String while original_screen_design_id is an int, so the two
     * design values are sent in different forms. original_userId is omitted if null.
     */
    @FormUrlEncoded
    @POST("share/sharemodulepost/")
    Call<SimpleMsgModel> SendFeedToOtherGropuAsyModule(@Header("Auth") String auth,
                                                 @Field("userId") String userId,
                                                 @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                       @Field("user_group_id") int user_group_id, @Field("original_group_id") int original_group_id,
                                                       @Field("original_module_id") int original_module_id,
                                                       @Field("original_screen_design_id") int original_screen_design_id,
                                                       @Field("original_module_design_id") String original_module_design_id,
                                                       @Field("data_id") int data_id, @Field("original_portfolio_id") int original_portfolio_id,
                                                       @Field("original_userId") String original_userId);




    /**
     * This has the same shape as the module share without the module and design keys.
     */
    @FormUrlEncoded
    @POST("share/sharegrouppost/")
    Call<SimpleMsgModel> SendFeedToOtherGropuAsy(@Header("Auth") String auth,
                                                 @Field("userId") String userId,
                                                 @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                 @Field("user_group_id") int user_group_id, @Field("original_group_id") int original_group_id,
                                                 @Field("data_id") int data_id, @Field("original_portfolio_id") int original_portfolio_id,
                                                 @Field("original_userId") String original_userId);

    /**
     * This is a form read keyed by group_id and parsed into DataGropuFullDetailModel.
     */
    @FormUrlEncoded
    @POST("group/getgroupdetails/")
    Call<DataGropuFullDetailModel> GetGroupDetailsData(@Header("Auth") String auth, @Field("userId") String userId,
                                      @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                      @Field("group_id") int group_id);

    /**
     * This has the same fields as the details request, with a different path and reply model for
     * the join screen.
     */
    @FormUrlEncoded
    @POST("group/getgroupdetailsforjoin/")
    Call<DataGropuFullDetailModelForJoin> GetGroupDetailsDataForJopining(@Header("Auth") String auth, @Field("userId") String userId,
                                                           @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                           @Field("group_id") int group_id);


    /**
     * This is a form read keyed by portfolio_id and parsed into DataPortfolioFullDeatils.
     */
    @FormUrlEncoded
    @POST("portfolio/getportfoliodetails/")
    Call<DataPortfolioFullDeatils> GetPortfolioDetailsData(@Header("Auth") String auth, @Field("userId") String userId,
                                       @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                       @Field("portfolio_id") int portfolio_id);

    /**
     * This has the same fields as the portfolio details request, parsed into
     * DataPortfolioFollowDetails.
     */
    @FormUrlEncoded
    @POST("portfolio/getportfoliodetailsforfollow/")
    Call<DataPortfolioFollowDetails> GetPortfolioDetailsDataForFollow(@Header("Auth") String auth, @Field("userId") String userId,
                                                                      @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                                      @Field("portfolio_id") int portfolio_id);


    /**
     * This is a form read keyed by portfolio_id and parsed into DataPortfolioContactInfo.
     */
    @FormUrlEncoded
    @POST("portfolio/getportfoliocontactinfo/")
    Call<DataPortfolioContactInfo> GetPortfolioContactDetailsData(@Header("Auth") String auth, @Field("userId") String userId,
                                             @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                             @Field("portfolio_id") int portfolio_id);

    /**
     * latitude and longitude are doubles turned to text by Double.toString, so very small values
     * use exponent form: 0.0001 goes out as 1.0E-4. Both are present in every request. A null
     * String is omitted.
     */
    @FormUrlEncoded
    @POST("group/addeditothergroupinfo/")
    Call<SimpleMsgModel> SendGropuContactInfo(@Header("Auth") String auth, @Field("userId") String userId,
                                              @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                              @Field("group_id") int group_id,
                                              @Field("mobile") String mobile, @Field("landline") String landline,
                                              @Field("org_manage_name") String org_manage_name, @Field("org_designation") String org_designation,
                                              @Field("address") String address, @Field("area") String area,
                                              @Field("pincode") String pincode,
                                              @Field("latitude") double latitude, @Field("longitude") double longitude);

    /**
     * All link fields are Strings, omitted when null, so clearing a link requires sending some
     * non-null value rather than null.
     */
    @FormUrlEncoded
    @POST("group/addeditsocialgroupinfo/")
    Call<SimpleMsgModel> SendGropuSocialInfo(@Header("Auth") String auth, @Field("userId") String userId,
                                             @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                             @Field("group_id") int group_id,
                                             @Field("email") String email, @Field("website_url") String website_url,
                                             @Field("facebook_link") String facebook_link, @Field("twitter_link") String twitter_link,
                                             @Field("linkdin_link") String linkdin_link, @Field("instagram_link") String instagram_link);

    /**
     * This is the portfolio form of the group contact save, without the org_manage_name and
     * org_designation keys. The doubles follow the same Double.toString formatting.
     */
    @FormUrlEncoded
    @POST("portfolio/addeditotherportfolioinfo/")
    Call<SimpleMsgModel> SendPortfolioContactInfo(@Header("Auth") String auth, @Field("userId") String userId,
                                                  @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                  @Field("portfolio_id") int portfolio_id,
                                                  @Field("mobile") String mobile, @Field("landline") String landline,
                                                  @Field("address") String address, @Field("area") String area,
                                                  @Field("pincode") String pincode,
                                                  @Field("latitude") double latitude, @Field("longitude") double longitude);

    /**
     * This has the same key set as the group social save, keyed by portfolio_id.
     */
    @FormUrlEncoded
    @POST("portfolio/addeditsocialportfolioinfo/")
    Call<SimpleMsgModel> SendPortfolioSocialInfo(@Header("Auth") String auth, @Field("userId") String userId,
                                                 @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                 @Field("portfolio_id") int portfolio_id,
                                                 @Field("email") String email, @Field("website_url") String website_url,
                                                 @Field("facebook_link") String facebook_link, @Field("twitter_link") String twitter_link,
                                                 @Field("linkdin_link") String linkdin_link, @Field("instagram_link") String instagram_link);

    /**
     * The three working-hour values and close_detail are free Strings; their format is set by the
     * caller.
     */
    @FormUrlEncoded
    @POST("portfolio/addeditportfolioworkinfo/")
    Call<SimpleMsgModel> SendPortfolioWorkingHoursInfo(@Header("Auth") String auth, @Field("userId") String userId,
                                                       @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                       @Field("portfolio_id") int portfolio_id,
                                                       @Field("working_hour_1") String working_hour_1,
                                                       @Field("working_hour_2") String working_hour_2,
                                                       @Field("working_hour_3") String working_hour_3,
                                                       @Field("close_detail") String close_detail);


    /**
     * deepLinkUnique and uniqueId are both Strings taken from the link, and either is omitted if
     * null.
     */
    @FormUrlEncoded
    @POST("networks/validatedeeplinkofgroup/")
    Call<DataGroupDeeplinkValidation> getGroupJoinFromLink(@Header("Auth") String auth, @Field("userId") String userId,
                                      @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                      @Field("deepLinkUnique") String deepLinkUnique, @Field("uniqueId") String uniqueId);


    /**
     * This is the portfolio counterpart of the group deep-link check, with the same two link keys.
     */
    @FormUrlEncoded
    @POST("networks/validatedeeplinkofportfolio/")
    Call<DataPortfolioDeeplinkValidation> getPortfolioFollowFromLink(@Header("Auth") String auth, @Field("userId") String userId,
                                                          @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                          @Field("deepLinkUnique") String deepLinkUnique, @Field("uniqueId") String uniqueId);


    /**
     * lastUnixTime is a long sent after group_id. The Java parameter here is named lngcode,
     * matching its key.
     */
    @FormUrlEncoded
    @POST("group/postfeed/")
    Call<GroupFeedPostModel> GetGroupFeedList(@Header("Auth") String auth,
                                              @Field("userId") String userId,
                                              @Field("accessToken") String accessToken,
                                              @Field("lngcode") String lngcode,
                                              @Field("group_id") int group_id,
                                              @Field("lastUnixTime") long lastUnixTime);

    /**
     * post_type_id and sub_group_id are ints present in every request, so a request not limited to
     * a sub-group still sends a number for it.
     */
    @FormUrlEncoded
    @POST("feed/feedbyposttypegroup/")
    Call<DataGroupFeedByPostType> GetGroupFeedPostType(@Header("Auth") String auth,
                                                       @Field("userId") String userId,
                                                       @Field("accessToken") String accessToken,
                                                       @Field("lngcode") String lngCode,
                                                       @Field("group_id") int group_id,
                                                       @Field("group_role") String group_role,
                                                       @Field("post_type_id") int post_type_id,
                                                       @Field("sub_group_id") int sub_group_id,
                                                       @Field("lastUnixTime") long lastUnixTime);

    /**
     * keyhash_id is a String here, not an int, and portfolio_id follows lastUnixTime.
     */
    @FormUrlEncoded
    @POST("feed/feedbykeyhashforgroup/")
    Call<DataGeopuAllFeedByKeyHash> GetGroupAllKeyHashData(@Header("Auth") String auth,
                                                           @Field("userId") String userId,
                                                           @Field("accessToken") String accessToken,
                                                           @Field("lngcode") String lngCode,
                                                           @Field("group_id") int group_id,
                                                           @Field("group_role") String group_role,
                                                           @Field("keyhash_id") String keyhash_id,
                                                           @Field("lastUnixTime") long lastUnixTime,
                                                           @Field("portfolio_id") int portfolio_id);

    /**
     * The role is sent under portfolio_role, not group_role.
     */
    @FormUrlEncoded
    @POST("portfolio/portfoliopost/")
    Call<DataPortfolioDashBoardFeed> GetPortfolioFeedList(@Header("Auth") String auth,
                                                          @Field("userId") String userId,
                                                          @Field("accessToken") String accessToken,
                                                          @Field("lngcode") String lngCode,
                                                          @Field("portfolio_id") int portfolio_id,
                                                          @Field("portfolio_role") String portfolio_role,
                                                          @Field("lastUnixTime") long lastUnixTime);

    /**
     * lngcode comes after text in the part order, and the two unnamed file parts are skipped when
     * null. flag_audience and array_id go as RequestBody text, so the caller serialises any id
     * list.
     */
    @Multipart
    @POST("group/addpost/")
    Call<SaveHashModel> SendGroupPost(@Header("Auth") String auth,
                                      @Part("userId") RequestBody userId,
                                      @Part("accessToken") RequestBody accessToken,
                                      @Part("group_id") RequestBody group_id,
                                      @Part("text") RequestBody text,
                                      @Part("lngcode") RequestBody lngCode,
                                      @Part("postTypeId") RequestBody postTypeId,
                                      @Part("font") RequestBody font,
                                      @Part("isSendNotif") RequestBody isSendNotif,
                                      @Part MultipartBody.Part pImage,
                                      @Part MultipartBody.Part pFile,
                                      @Part("flag_audience") RequestBody flag_audience,
                                      @Part("array_id") RequestBody array_id,
                                      @Part("url") RequestBody url);

    /**
     * This returns SimpleMsgModel where the group post returns SaveHashModel. It has no post-type,
     * notification or audience parts.
     */
    @Multipart
    @POST("portfolio/addportfoliopost/")
    Call<SimpleMsgModel> SendPortfolioPost(@Header("Auth") String auth,
                                      @Part("userId") RequestBody userId,
                                      @Part("accessToken") RequestBody accessToken,
                                      @Part("portfolio_id") RequestBody portfolio_id,
                                      @Part("text") RequestBody text,
                                      @Part("lngcode") RequestBody lngCode,
                                      @Part("font") RequestBody font,
                                      @Part("url") RequestBody url,
                                      @Part MultipartBody.Part pImage,
                                      @Part MultipartBody.Part pFile);

    /**
     * lastUnixTime is an int here; searchParam is omitted when null.
     */
    @FormUrlEncoded
    @POST("post/memberlistforpost/")
    Call<DataMemberForPostSelection> GetGroupMembersForPostSelection(@Header("Auth") String auth,
                                  @Field("userId") String userId,
                                  @Field("accessToken") String accessToken,
                                  @Field("lngcode") String lngcode,
                                  @Field("group_id") int group_id,
                                  @Field("searchParam") String searchParam,
                                  @Field("lastUnixTime") int lastUnixTime);




    /**
     * group_id is declared before lngcode in this signature. keyword is omitted if null.
     */
    @FormUrlEncoded
    @POST("group/groupmembers/")
    Call<GroupMembersModel> GetGroupMembers(@Header("Auth") String auth,
                                              @Field("userId") String userId,
                                              @Field("accessToken") String accessToken,
                                              @Field("group_id") int group_id,
                                              @Field("lngcode") String lngCode,
                                              @Field("lastUnixTime") long lastUnixTime,
                                              @Field("keyword") String keyword);

    /**
     * lastUnixTime is an int here while the module variant below takes a long.
     */
    @FormUrlEncoded
    @POST("group/groupmemberaccess/")
    Call<GroupMembersWithAccessModel> GetGroupMembersWithAccess(@Header("Auth") String auth,
                                                              @Field("userId") String userId,
                                                              @Field("accessToken") String accessToken,
                                                              @Field("group_id") int group_id,
                                                              @Field("lngcode") String lngCode,
                                                              @Field("type") String type,
                                                              @Field("lastUnixTime") int lastUnixTime);

    /**
     * This takes moduleId plus the access type String, and a long lastUnixTime.
     */
    @FormUrlEncoded
    @POST("module/groupmodulememberaccess/")
    Call<GroupModuleMembersWithAccessModel> GetGroupModuleMembersWithAccess(@Header("Auth") String auth,
                                                                @Field("userId") String userId,
                                                                @Field("accessToken") String accessToken,
                                                                @Field("group_id") int group_id,
                                                                @Field("moduleId") int moduleId,
                                                                @Field("lngcode") String lngCode,
                                                                @Field("type") String type,
                                                                            @Field("lastUnixTime") long lastUnixTime);


    /**
     * This is a form read keyed by group_id and parsed into GroupModuleForAcessModel.
     */
    @FormUrlEncoded
    @POST("group/groupmoduleforaccess/")
    Call<GroupModuleForAcessModel> GetGroupModuleForAccessList(@Header("Auth") String auth,
                                                                @Field("userId") String userId,
                                                                @Field("accessToken") String accessToken,
                                                                @Field("lngcode") String lngCode,
                                                               @Field("group_id") int group_id);

    /**
     * This has the same fields as the access list, sent to group/groupmodule/ and parsed into
     * GroupModuleModel.
     */
    @FormUrlEncoded
    @POST("group/groupmodule/")
    Call<GroupModuleModel> GetGroupModuleList(@Header("Auth") String auth,
                                                                @Field("userId") String userId,
                                                                @Field("accessToken") String accessToken,
                                                                @Field("lngcode") String lngCode,
                                              @Field("group_id") int group_id);

    /**
     * lastUnixTime is a long sent after portfolio_id.
     */
    @FormUrlEncoded
    @POST("portfolio/portfoliofollowerssaccess/")
    Call<DataFollowerAccessList> GetPortfolioFollowerWithAccess(@Header("Auth") String auth,
                                                                @Field("userId") String userId,
                                                                @Field("accessToken") String accessToken,
                                                                @Field("lngcode") String lngCode,
                                                                @Field("portfolio_id") int portfolio_id,
                                                                @Field("lastUnixTime") long lastUnixTime);

    /**
     * moduleId uses camelCase, as in the group module access list.
     */
    @FormUrlEncoded
    @POST("portfolio/portfoliomodulefolloweraccess/")
    Call<DataPortfolioModuleUserAceess> GetPortfolioModuleFollowerWithAccess(@Header("Auth") String auth,
                                                                             @Field("userId") String userId,
                                                                             @Field("accessToken") String accessToken,
                                                                             @Field("lngcode") String lngCode,
                                                                             @Field("portfolio_id") int portfolio_id,
                                                                             @Field("moduleId") int moduleId,
                                                                             @Field("lastUnixTime") long lastUnixTime);

    /**
     * The follower statuses travel in a caller-built body.
     */
    @POST("portfolio/setportfoliofollowerstatus/")
    Call<SimpleMsgModel> SendPortfolioUserFollowAccess(@Header("Auth") String auth, @Body RequestBody data);

    /**
     * The module follower statuses go in a caller-built body.
     */
    @POST("portfolio/setportfoliomodulefollowerstatus/")
    Call<SimpleMsgModel> SendPortfiloFollowerToModuleAccess(@Header("Auth") String auth, @Body RequestBody data);

    /**
     * This path and model differ from the getportfoliomodules request below, although both send
     * the same fields.
     */
    @FormUrlEncoded
    @POST("portfolio/getmodulesofportfolio/")
    Call<DataPortfolioModuleList> GetPortfolioModuleList(@Header("Auth") String auth,
                                                         @Field("userId") String userId,
                                                         @Field("accessToken") String accessToken,
                                                         @Field("lngcode") String lngCode,
                                                         @Field("portfolio_id") int portfolio_id);

    /**
     * This has the same fields as the request above, parsed into DataPortfolioModules.
     */
    @FormUrlEncoded
    @POST("portfolio/getportfoliomodules/")
    Call<DataPortfolioModules> GetPortfolioModules(@Header("Auth") String auth,
                                                   @Field("userId") String userId,
                                                   @Field("accessToken") String accessToken,
                                                   @Field("lngcode") String lngCode,
                                                   @Field("portfolio_id") int portfolio_id);


    /**
     * Only group_id is sent, and there is no other-user key; the caller's own userId names who
     * leaves.
     */
    @FormUrlEncoded
    @POST("group/exitmefromgroup/")
    Call<SimpleMsgModel> RemoveFromgroupUserSide(@Header("Auth") String auth,
                                         @Field("userId") String userId,
                                         @Field("accessToken") String accessToken,
                                         @Field("lngcode") String lngcode,
                                         @Field("group_id") int group_id);

    /**
     * This is a form read keyed by group_id and parsed into SubGroupListModel.
     */
    @FormUrlEncoded
    @POST("subgroup/subgrouplist/")
    Call<SubGroupListModel> SubGroupList(@Header("Auth") String auth,
                                             @Field("userId") String userId,
                                             @Field("accessToken") String accessToken,
                                             @Field("lngcode") String lngcode,
                                             @Field("group_id") int group_id);

    /**
     * The sub-group data travels in a caller-built body. The reply is SaveHashModel.
     */
    @POST("subgroup/createeditsubgroup/")
    Call<SaveHashModel> CreateNewSubGroup(@Header("Auth") String auth, @Body RequestBody data);

    /**
     * Both group_id and sub_group_id are ints and present in every request.
     */
    @FormUrlEncoded
    @POST("subgroup/deletesubgroup/")
    Call<SimpleMsgModel> DeleteSubGroup(@Header("Auth") String auth,
                                        @Field("userId") String userId,
                                        @Field("accessToken") String accessToken,
                                        @Field("lngcode") String lngcode,
                                        @Field("group_id") int group_id, @Field("sub_group_id") int sub_group_id);

    /**
     * This has the same two ids as the delete request, parsed into SubGroupMembersModel.
     */
    @FormUrlEncoded
    @POST("subgroup/subgroupmembers/")
    Call<SubGroupMembersModel> GetSubGroupMembers(@Header("Auth") String auth,
                                         @Field("userId") String userId,
                                         @Field("accessToken") String accessToken,
                                         @Field("lngcode") String lngcode,
                                         @Field("group_id") int group_id, @Field("sub_group_id") int sub_group_id);


    /**
     * The member list goes in a caller-built body.
     */
    @POST("subgroup/savesubgroupmember/")
    Call<SaveHashModel> SendSubGroupMemberList(@Header("Auth") String auth,@Body RequestBody data);


    /**
     * sub_group_role is a String omitted when null. lastUnixTime is a long.
     */
    @FormUrlEncoded
    @POST("subgroup/subgrouppostfeed/")
    Call<SubGroupFeedModel> GetSubGroupFeedList(@Header("Auth") String auth,
                                              @Field("userId") String userId,
                                              @Field("accessToken") String accessToken,
                                              @Field("lngcode") String lngcode,
                                              @Field("group_id") int group_id,
                                              @Field("sub_group_id") int sub_group_id,
                                                @Field("sub_group_role") String sub_group_role,
                                              @Field("lastUnixTime") long lastUnixTime);

    /**
     * url comes before the two unnamed file parts, and each file part is skipped when null.
     */
    @Multipart
    @POST("subgroup/addsubgrouppost/")
    Call<SimpleMsgModel> SendSubGroupPost(@Header("Auth") String auth,
                                          @Part("userId") RequestBody userId,
                                          @Part("accessToken") RequestBody accessToken,
                                          @Part("group_id") RequestBody group_id,
                                          @Part("sub_group_id") RequestBody sub_group_id,
                                          @Part("text") RequestBody text,
                                          @Part("lngcode") RequestBody lngCode,
                                          @Part("font") RequestBody font,
                                          @Part("isSendNotif") RequestBody isSendNotif,
                                          @Part("url") RequestBody url,
                                          @Part MultipartBody.Part pImage,
                                          @Part MultipartBody.Part pFile);

    /**
     * The delete flags are separate parts from the file parts, so replacing and removing an
     * attachment are sent differently. feed_id and data_id identify the post.
     */
    @Multipart
    @POST("subgroup/editsubgrouppost/")
    Call<SimpleMsgModel> EditSubGroupPost(@Header("Auth") String auth,
                                          @Part("userId") RequestBody userId,
                                          @Part("accessToken") RequestBody accessToken,
                                          @Part("group_id") RequestBody group_id,
                                          @Part("sub_group_id") RequestBody sub_group_id,
                                          @Part("text") RequestBody text,
                                          @Part("lngcode") RequestBody lngCode,
                                          @Part("font") RequestBody font,
                                          @Part("url") RequestBody url,
                                          @Part("feed_id") RequestBody feed_id,
                                          @Part("is_image_deleted") RequestBody is_image_deleted,
                                          @Part("is_file_deleted") RequestBody is_file_deleted,
                                          @Part("data_id") RequestBody data_id,
                                          @Part MultipartBody.Part pImage,
                                          @Part MultipartBody.Part pFile);


    /**
     * flag_audience is the final part, after url. The two unnamed file parts sit in the middle of
     * the signature, and each is skipped when null.
     */
    @Multipart
    @POST("group/editgrouppost/")
    Call<SaveHashModel> EditGroupPost(@Header("Auth") String auth,
                                      @Part("userId") RequestBody userId,
                                      @Part("accessToken") RequestBody accessToken,
                                      @Part("group_id") RequestBody group_id,
                                      @Part("text") RequestBody text,
                                      @Part("lngcode") RequestBody lngCode,
                                      @Part("postTypeId") RequestBody postTypeId,
                                      @Part("font") RequestBody font,
                                      @Part MultipartBody.Part pImage,
                                      @Part MultipartBody.Part pFile,
                                      @Part("is_image_deleted") RequestBody is_image_deleted,
                                      @Part("is_file_deleted") RequestBody is_file_deleted,
                                      @Part("feed_id") RequestBody feed_id,
                                      @Part("data_id") RequestBody data_id,
                                      @Part("url") RequestBody url,
                                      @Part("flag_audience") RequestBody flag_audience);

    /**
     * The Java parameter group_id is sent under the key portfolio_id. The file parts come last and
     * are skipped when null.
     */
    @Multipart
    @POST("portfolio/editportfoliopost/")
    Call<SimpleMsgModel> EditPortfolioPost(@Header("Auth") String auth,
                                      @Part("userId") RequestBody userId,
                                      @Part("accessToken") RequestBody accessToken,
                                      @Part("portfolio_id") RequestBody group_id,
                                      @Part("text") RequestBody text,
                                      @Part("lngcode") RequestBody lngCode,
                                      @Part("font") RequestBody font,
                                      @Part("url") RequestBody url,
                                      @Part("feed_id") RequestBody feed_id,
                                      @Part("is_image_deleted") RequestBody is_image_deleted,
                                      @Part("is_file_deleted") RequestBody is_file_deleted,
                                      @Part("data_id") RequestBody data_id,
                                      @Part MultipartBody.Part pImage,
                                      @Part MultipartBody.Part pFile);


    /**
     * The ints feed_id, data_id, group_id, module_id and portfolio_id are all present in every
     * request, so the caller must pass some number even where one doesn't apply. design_id and
     * post_user_id are omitted when null.
     */
    @FormUrlEncoded
    @POST("feed/deletefeed/")
    Call<SimpleMsgModel> DeletePost(@Header("Auth") String auth,
                                          @Field("userId") String userId,
                                          @Field("accessToken") String accessToken,
                                          @Field("lngcode") String lngCode,
                                          @Field("feed_id") int feed_id,
                                           @Field("data_id") int data_id,
                                           @Field("group_id") int group_id,
                                           @Field("module_id") int module_id,
                                            @Field("design_id") String design_id,
                                          @Field("feedTypeAction") int feedTypeAction, @Field("post_user_id") String post_user_id,
                                          @Field("portfolio_id") int portfolio_id);

    /**
     * This has the same fields as the delete request minus post_user_id.
     */
    @FormUrlEncoded
    @POST("feed/disablefeed/")
    Call<SimpleMsgModel> DisablePost(@Header("Auth") String auth,
                                    @Field("userId") String userId,
                                    @Field("accessToken") String accessToken,
                                    @Field("lngcode") String lngCode,
                                    @Field("feed_id") int feed_id,
                                    @Field("data_id") int data_id,
                                    @Field("group_id") int group_id,
                                    @Field("module_id") int module_id,
                                    @Field("design_id") String design_id,
                                    @Field("feedTypeAction") int feedTypeAction, @Field("portfolio_id") int portfolio_id);

    /**
     * Only feed_id and data_id are sent beyond the session fields.
     */
    @FormUrlEncoded
    @POST("feed/followgroupfeed/")
    Call<SimpleMsgModel> FollowGroupPost(@Header("Auth") String auth,
                                         @Field("userId") String userId,
                                         @Field("accessToken") String accessToken,
                                         @Field("lngcode") String lngCode,
                                         @Field("feed_id") int feed_id,
                                         @Field("data_id") int data_id);

    /**
     * This extends the group-post follow request with module, design and portfolio keys.
     */
    @FormUrlEncoded
    @POST("feed/followmodulefeed/")
    Call<SimpleMsgModel> FollowModulePost(@Header("Auth") String auth,
                                          @Field("userId") String userId,
                                          @Field("accessToken") String accessToken,
                                          @Field("lngcode") String lngCode,
                                          @Field("feed_id") int feed_id,
                                          @Field("data_id") int data_id,
                                          @Field("group_id") int group_id,
                                          @Field("module_id") int module_id,
                                          @Field("design_id") String design_id,
                                          @Field("portfolio_id") int portfolio_id);

    /**
     * The path has no trailing slash, and Retrofit sends it exactly as written. expiry_day and
     * operationType are ints and present in every request.
     */
    @FormUrlEncoded
    @POST("feed/priorityforgrouppost")
    Call<SaveHashModel> SetPriorityGroupPost(@Header("Auth") String auth,
                                             @Field("userId") String userId,
                                             @Field("accessToken") String accessToken,
                                             @Field("lngcode") String lngCode,
                                             @Field("feed_id") int feed_id,
                                             @Field("data_id") int data_id,
                                             @Field("expiry_day") int expiry_day,
                                             @Field("operationType") int operationType);

    /**
     * This also has no trailing slash. It adds the module, design and portfolio keys to the group
     * priority fields.
     */
    @FormUrlEncoded
    @POST("feed/priorityformodulepost")
    Call<SaveHashModel> SetPriorityModulePost(@Header("Auth") String auth,
                                              @Field("userId") String userId,
                                              @Field("accessToken") String accessToken,
                                              @Field("lngcode") String lngCode,
                                              @Field("feed_id") int feed_id,
                                              @Field("data_id") int data_id,
                                              @Field("group_id") int group_id,
                                              @Field("module_id") int module_id,
                                              @Field("design_id") String design_id,
                                              @Field("expiry_day") int expiry_day,
                                              @Field("operationType") int operationType,
                                              @Field("portfolio_id") int portfolio_id);

    /**
     * Only group_id is sent beyond the session fields; the reply says whether the caller is in the
     * group.
     */
    @FormUrlEncoded
    @POST("group/checkgroupuserstatus/")
    Call<DataUserExistInGroup> CheckGropuMemberExist(@Header("Auth") String auth,
                                          @Field("userId") String userId,
                                          @Field("accessToken") String accessToken,
                                          @Field("lngcode") String lngCode,
                                          @Field("group_id") int group_id );

    /**
     * This is the portfolio counterpart of the member check, keyed by portfolio_id.
     */
    @FormUrlEncoded
    @POST("portfolio/checkportfoliouserstatus/")
    Call<DataCheckUserFollowInPortfolio> CheckPortfolioFollowerExist(@Header("Auth") String auth,
                                                                     @Field("userId") String userId,
                                                                     @Field("accessToken") String accessToken,
                                                                     @Field("lngcode") String lngCode,
                                                                     @Field("portfolio_id") int portfolio_id);


    /**
     * This is a session-only request parsed into DataGropuEntryCheck.
     */
    @FormUrlEncoded
    @POST("home/checkgroupinquirystatus/")
    Call<DataGropuEntryCheck> CheckGropuEntryExistAsy(@Header("Auth") String auth,
                                                      @Field("userId") String userId,
                                                     @Field("accessToken") String accessToken,
                                                     @Field("lngcode") String lngCode);

    /**
     * This is the portfolio counterpart of the group inquiry check.
     */
    @FormUrlEncoded
    @POST("portfolio/checkportfolioinquirystatus/")
    Call<DataPortfolioEntryCheck> CheckPortfolioEntryExistAsy(@Header("Auth") String auth,
                                                              @Field("userId") String userId,
                                                              @Field("accessToken") String accessToken,
                                                              @Field("lngcode") String lngCode);

    /**
     * subCatIds is a single String, so the caller joins multiple sub-category ids itself.
     * masterCatID is spelled with a capital ID, unlike masterCatId elsewhere.
     */
    @FormUrlEncoded
    @POST("group/createnewgroup/")
    Call<DataCreateGroupId> CreateGroupFirst(@Header("Auth") String auth,
                                             @Field("userId") String userId,
                                             @Field("accessToken") String accessToken,
                                             @Field("lngcode") String lngCode,
                                             @Field("masterCatID") int masterCatID,
                                             @Field("groupTypeId") int groupTypeId,
                                             @Field("subCatIds") String subCatIds,
                                             @Field("grpName") String grpName,
                                             @Field("grpShortDesc") String grpShortDesc,
                                             @Field("inquiry_id") int inquiry_id );

    /**
     * This has the same masterCatID and subCatIds shape as group creation, with company_name and
     * short_info and no groupTypeId.
     */
    @FormUrlEncoded
    @POST("portfolio/createnewportfolio/")
    Call<DataCreatePortfolioId> CreatePortfolioFirst(@Header("Auth") String auth,
                                                     @Field("userId") String userId,
                                                     @Field("accessToken") String accessToken,
                                                     @Field("lngcode") String lngCode,
                                                     @Field("masterCatID") int masterCatID,
                                                     @Field("subCatIds") String subCatIds,
                                                     @Field("company_name") String company_name,
                                                     @Field("short_info") String short_info,
                                                     @Field("inquiry_id") int inquiry_id);

    /**
     * No target state is sent, only group_id; the reply DataGroupFlag reports the result.
     */
    @FormUrlEncoded
    @POST("group/disableenablemygroup/")
    Call<DataGroupFlag> DisableGroup(@Header("Auth") String auth,
                                     @Field("userId") String userId,
                                     @Field("accessToken") String accessToken,
                                     @Field("lngcode") String lngCode,
                                     @Field("group_id") int group_id);

    /**
     * Only portfolio_id is sent, with no desired state, and the reply is the plain message model.
     */
    @FormUrlEncoded
    @POST("portfolio/disableenablemyportfolio/")
    Call<SimpleMsgModel> DisablePortfolio(@Header("Auth") String auth,
                                          @Field("userId") String userId,
                                          @Field("accessToken") String accessToken,
                                          @Field("lngcode") String lngCode,
                                          @Field("portfolio_id") int portfolio_id);

    /**
     * Here the key is masterCatId with a lowercase d, unlike masterCatID in the create requests.
     */
    @FormUrlEncoded
    @POST("group/subcategory/")
    Call<SubCategoryModel> GetSubCategory(@Header("Auth") String auth,
                                          @Field("userId") String userId,
                                          @Field("accessToken") String accessToken,
                                          @Field("lngcode") String lngCode,
                                          @Field("masterCatId") int masterCatId);


    //This for AddeditModule 4
    @Multipart
    @POST("module/addmodulepost4/")
    Call<SaveHashModel> SendModulePostDesignFour(@Header("Auth") String auth,
                                                 @Part("userId") RequestBody userId,
                                                 @Part("accessToken") RequestBody accessToken, @Part("lngcode") RequestBody lngCode,
                                                 @Part("group_id") RequestBody group_id,
                                                 @Part("moduleId") RequestBody moduleId,
                                                 @Part("screenDesignId") RequestBody screenDesignId,
                                                 @Part("moduleDesignId") RequestBody moduleDesignId,
                                                 @Part("cat_module_id") RequestBody cat_module_id,
                                                 @Part("title") RequestBody title,
                                                 @Part("full_desc") RequestBody full_desc,
                                                 @Part("result_type") RequestBody result_type,
                                                 @Part("start_date") RequestBody start_date,
                                                 @Part("end_date") RequestBody end_date,
                                                 @Part("qa_list") RequestBody qa_list,
                                                 @Part("keyhash") RequestBody keyhash,
                                                 @Part("isOnlyMe") RequestBody isOnlyMe,
                                                 @Part("isSendNotif") RequestBody isSendNotif,
                                                 @Part("data_id") RequestBody data_id,
                                                 @Part("portfolio_id") RequestBody portfolio_id);



    /**
     * ans_list is a RequestBody, so the caller serialises the answers; feed_id and data_id name
     * the poll being answered.
     */
    @Multipart
    @POST("module/addmodulepost4ans/")
    Call<SaveHashModel> SendModulePostDesignFourFromUserInput(@Header("Auth") String auth,
                                                 @Part("userId") RequestBody userId,
                                                 @Part("accessToken") RequestBody accessToken, @Part("lngcode") RequestBody lngCode,
                                                 @Part("group_id") RequestBody group_id,
                                                 @Part("moduleId") RequestBody moduleId,
                                                 @Part("screenDesignId") RequestBody screenDesignId,
                                                 @Part("moduleDesignId") RequestBody moduleDesignId,
                                                 @Part("cat_module_id") RequestBody cat_module_id,
                                                 @Part("data_id") RequestBody data_id,
                                                 @Part("feed_id") RequestBody feed_id,
                                                 @Part("ans_list") RequestBody ans_list);



    //This for AddeditModule 4 Ends here


    @Multipart
    @POST("module/addeditmodulepost2/")
    Call<SaveHashModel> SendModulePostDesignTwo(@Header("Auth") String auth,
                                                  @Part("userId") RequestBody userId,
                                                  @Part("accessToken") RequestBody accessToken,
                                                  @Part("lngcode") RequestBody lngCode,
                                                  @Part("group_id") RequestBody group_id,
                                                  @Part("moduleId") RequestBody moduleId,
                                                  @Part("screenDesignId") RequestBody screenDesignId,
                                                  @Part("moduleDesignId") RequestBody moduleDesignId,
                                                  @Part("cat_module_id") RequestBody cat_module_id,
                                                  @Part("selected_user_id") RequestBody selected_user_id,
                                                  @Part("user_role") RequestBody user_role,
                                                  @Part("user_other_data") RequestBody user_other_data,
                                                  @Part("data_id") RequestBody data_id,
                                                  @Part("portfolio_id") RequestBody portfolio_id);

    /**
     * This has the same fields as the design-two and design-three lists, parsed into
     * DesignViewModel4.
     */
    @FormUrlEncoded
    @POST("module/modulepost4/")
    Call<DesignViewModel4> GetModulePostListView4(@Header("Auth") String auth,
                                                  @Field("userId") String userId,
                                                  @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                  @Field("group_id") int group_id,
                                                  @Field("moduleId") int moduleId,
                                                  @Field("designId") String designId,
                                                  @Field("group_role") String group_role,
                                                  @Field("lastUnixTime") long lastUnixTime,
                                                  @Field("portfolio_id") int portfolio_id);

    /**
     * The Java parameter designId is sent as design_id here, while the list requests use the key
     * designId.
     */
    @FormUrlEncoded
    @POST("feed/feedbykeyhashformodule/")
    Call<DataModuleFeedByKeyHash> GetModuleKeyHashData(@Header("Auth") String auth,
                                                  @Field("userId") String userId,
                                                  @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                  @Field("group_id") int group_id,
                                                  @Field("group_role") String group_role,
                                                  @Field("module_id") int module_id,
                                                  @Field("design_id") String designId,
                                                       @Field("keyhash_id") String keyhash_id,
                                                  @Field("lastUnixTime") long lastUnixTime,
                                                       @Field("portfolio_id") int portfolio_id);

    /**
     * There is no trailing slash in this path. masterCatId uses a lowercase d.
     */
    @FormUrlEncoded
    @POST("group/getgroupkeyhashlist")
    Call<DataGroupKeyhash> GetGroupKeyhashlist(@Header("Auth") String auth,
                                               @Field("userId") String userId,
                                               @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                               @Field("group_id") int group_id,
                                               @Field("masterCatId") int masterCatId);

    /**
     * This is the portfolio counterpart, also without a trailing slash.
     */
    @FormUrlEncoded
    @POST("portfolio/getportfoliokeyhashlist")
    Call<DataPortfolioKeyhash> GetPortfolioKeyhashlist(@Header("Auth") String auth,
                                                       @Field("userId") String userId,
                                                       @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                       @Field("portfolio_id") int portfolio_id,
                                                       @Field("masterCatId") int masterCatId);

    /**
     * keyhash_list is a caller-serialised RequestBody part; a null part is skipped.
     */
    @Multipart
    @POST("group/assignkeyhash/")
    Call<SaveHashModel> SendGroupKeyhash(@Header("Auth") String auth,
                                         @Part("userId") RequestBody userId,
                                         @Part("accessToken") RequestBody accessToken,
                                         @Part("lngcode") RequestBody lngCode,
                                         @Part("group_id") RequestBody group_id,
                                         @Part("masterCatId") RequestBody masterCatId,
                                         @Part("keyhash_list") RequestBody keyhash_list);

    /**
     * This mirrors the group keyhash assignment, keyed by portfolio_id.
     */
    @Multipart
    @POST("portfolio/assignportfoliokeyhash/")
    Call<SaveHashModel> SendPortfolioKeyhash(@Header("Auth") String auth,
                                             @Part("userId") RequestBody userId,
                                             @Part("accessToken") RequestBody accessToken,
                                             @Part("lngcode") RequestBody lngCode,
                                             @Part("portfolio_id") RequestBody portfolio_id,
                                             @Part("masterCatId") RequestBody masterCatId,
                                             @Part("keyhash_list") RequestBody keyhash_list);



    /**
     * screen_view_id is an int and is sent after portfolio_id.
     */
    @FormUrlEncoded
    @POST("module/module8catlist/")
    Call<DesignViewModel8Category> GetModulePostDesign8cateegory(@Header("Auth") String auth,
                                                  @Field("userId") String userId,
                                                  @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                  @Field("group_id") int group_id,
                                                  @Field("module_id") int module_id,
                                                  @Field("lastUnixTime") long lastUnixTime,
                                                                 @Field("portfolio_id") int portfolio_id,
                                                                 @Field("screen_view_id") int screen_view_id);

    /**
     * cat_id selects the category, and it is sent in every request.
     */
    @FormUrlEncoded
    @POST("module/module8datalist/")
    Call<DesignViewModel8CatDataList> GetModulePostDesign8Data(@Header("Auth") String auth,
                                                  @Field("userId") String userId,
                                                  @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                  @Field("group_id") int group_id,
                                                  @Field("group_role") String group_role,
                                                  @Field("module_id") int module_id,
                                                  @Field("designId") String designId,
                                                  @Field("cat_id") int cat_id,
                                                  @Field("lastUnixTime") long lastUnixTime,
                                                  @Field("portfolio_id") int portfolio_id);


    /**
     * sub_group_id and other_user_id are included here, and feedTypeAction is an int.
     */
    @FormUrlEncoded
    @POST("feed/getpolldetail/")
    Call<DataGroupModuleDesignFourPollDetails> GetModule4DetailAsyForPoll(@Header("Auth") String auth,
                                                      @Field("userId") String userId,
                                                      @Field("accessToken") String accessToken,
                                                      @Field("lngcode") String lngCode,
                                                      @Field("feed_id") int feed_id,
                                                      @Field("data_id") int data_id,
                                                      @Field("group_id") int group_id,
                                                      @Field("sub_group_id") int sub_group_id,
                                                      @Field("module_id") int module_id,
                                                      @Field("design_id") String design_id,
                                                      @Field("feedTypeAction") int feedTypeAction,
                                                      @Field("portfolio_id") int portfolio_id, @Field("other_user_id") String other_user_id);

    /**
     * This shares its path and fields with getPostDetailasy; only the reply model differs.
     */
    @FormUrlEncoded
    @POST("feed/getfeeddetail/")
    Call<DataGroupModulePostDetails> GetModuleDetailAsy(@Header("Auth") String auth,
                                                                @Field("userId") String userId,
                                                                @Field("accessToken") String accessToken,
                                                                @Field("lngcode") String lngCode,
                                                                @Field("feed_id") int feed_id,
                                                                @Field("data_id") int data_id,
                                                                @Field("group_id") int group_id,
                                                                @Field("sub_group_id") int sub_group_id,
                                                                @Field("module_id") int module_id,
                                                                @Field("design_id") String design_id,
                                                                @Field("feedTypeAction") int feedTypeAction,
                                                                @Field("portfolio_id") int portfolio_id,
                                                                @Field("other_user_id") String other_user_id);

    /**
     * This is the same request as the module detail call, to the same path, parsed into
     * DataGroupPostDetailModel instead, so the caller picks the method by the shape expected back.
     */
    @FormUrlEncoded
    @POST("feed/getfeeddetail/")
    Call<DataGroupPostDetailModel> getPostDetailasy(@Header("Auth") String auth,
                                                            @Field("userId") String userId,
                                                            @Field("accessToken") String accessToken,
                                                            @Field("lngcode") String lngCode,
                                                            @Field("feed_id") int feed_id,
                                                            @Field("data_id") int data_id,
                                                            @Field("group_id") int group_id,
                                                            @Field("sub_group_id") int sub_group_id,
                                                            @Field("module_id") int module_id,
                                                            @Field("design_id") String design_id,
                                                            @Field("feedTypeAction") int feedTypeAction,
                                                            @Field("portfolio_id") int portfolio_id,
                                                            @Field("other_user_id") String other_user_id);

    /**
     * Only group_id is sent beyond the session fields.
     */
    @FormUrlEncoded
    @POST("networks/expiregroupdeeplink/")
    Call<SimpleMsgModel> ExpireGroupLink(@Header("Auth") String auth,
                                                      @Field("userId") String userId,
                                                      @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                      @Field("group_id") int group_id);


    /**
     * This is the portfolio counterpart of the group link expiry, keyed by portfolio_id.
     */
    @FormUrlEncoded
    @POST("networks/expireportofoliodeeplink/")
    Call<SimpleMsgModel> ExpirePortfolioLink(@Header("Auth") String auth,
                                         @Field("userId") String userId,
                                         @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                         @Field("portfolio_id") int portfolio_id);

    /**
     * master_cat_id is an int present in every request; the other inquiry values are Strings
     * omitted when null.
     */
    @FormUrlEncoded
    @POST("home/requestcreategroupemail/")
    Call<SimpleMsgModel> SendGroupINquiryToAdmin(@Header("Auth") String auth,
                                               @Field("userId") String userId,
                                               @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                               @Field("group_name") String group_name,
                                               @Field("master_cat_id") int master_cat_id,
                                               @Field("purpose_of_community") String purpose_of_community,
                                               @Field("incharge_name") String incharge_name,
                                               @Field("incharge_mobile") String incharge_mobile,
                                               @Field("email") String email);

    /**
     * This sends fewer fields than the group inquiry: the name, master_cat_id and short_info.
     */
    @FormUrlEncoded
    @POST("portfolio/requestcreateportfolio/")
    Call<SimpleMsgModel> SendPortfolioINquiryToAdmin(@Header("Auth") String auth,
                                                     @Field("userId") String userId,
                                                     @Field("accessToken") String accessToken, @Field("lngcode") String lngCode,
                                                     @Field("portfolio_name") String portfolio_name,
                                                     @Field("master_cat_id") int master_cat_id,
                                                     @Field("short_info") String short_info);

    @GET("uploads/design_images/{img_path}")
    @Streaming
    Call<ResponseBody> downloadFileWithDynamicUrlAsync(@Path("img_path") String img_path);

    /**
     * The proof data travels in a caller-built body.
     */
    @POST("group/submitgroupregistrationproof/")
    Call<SaveHashModel> CheckGroupVerifcaitionDetails(@Header("Auth") String auth, @Body RequestBody data);

    /**
     * This is the portfolio counterpart and also takes a caller-built body.
     */
    @POST("portfolio/submitportfolioverificationproof/")
    Call<SaveHashModel> CheckPortfolioVerifcaitionDetails(@Header("Auth") String auth, @Body RequestBody data);

    /**
     * This is a form read keyed by group_id and parsed into DataGroupAdminVerifyInfo.
     */
    @FormUrlEncoded
    @POST("group/getgroupregistrationinfo/")
    Call<DataGroupAdminVerifyInfo> GetAdminViewGroupVerificationDoc(@Header("Auth") String auth,
                                                        @Field("userId") String userId,
                                                        @Field("accessToken") String accessToken,
                                                        @Field("lngcode") String lngCode,
                                                        @Field("group_id") int group_id);

    /**
     * This is the portfolio counterpart, keyed by portfolio_id.
     */
    @FormUrlEncoded
    @POST("portfolio/getportfolioverificationinfo/")
    Call<DataPortfolioVerificationViewInfo> GetAdminViewPortfolioVerificationDoc(@Header("Auth") String auth,
                                                                                 @Field("userId") String userId,
                                                                                 @Field("accessToken") String accessToken,
                                                                                 @Field("lngcode") String lngCode,
                                                                                 @Field("portfolio_id") int portfolio_id);


    /**
     * No lngcode is sent here, only userId and accessToken.
     */
    @FormUrlEncoded
    @POST("home/languagelist/")
    Call<DataLanguageList> GetSimpleLanguageTitle(@Header("Auth") String auth,
                                        @Field("userId") String userId,
                                        @Field("accessToken") String accessToken);

    /**
     * lastUnixTime is a long sent after portfolio_id.
     */
    @FormUrlEncoded
    @POST("portfolio/getportfolioreviews/")
    Call<DataPortfolioAllReviews> GetPortfolioAllReviews(@Header("Auth") String auth,
                                                         @Field("userId") String userId,
                                                         @Field("accessToken") String accessToken,
                                                         @Field("lngcode") String lngCode,
                                                         @Field("portfolio_id") int portfolio_id,
                                                         @Field("lastUnixTime") long lastUnixTime);

    /**
     * rating is an int; Retrofit applies no range check, so any int is sent.
     */
    @FormUrlEncoded
    @POST("portfolio/addeditportfoliorating/")
    Call<SimpleMsgModel> SendPortfolioRating(@Header("Auth") String auth,
                                             @Field("userId") String userId,
                                             @Field("accessToken") String accessToken,
                                             @Field("lngcode") String lngCode,
                                             @Field("portfolio_id") int portfolio_id,
                                             @Field("rating") int rating);

    /**
     * The comment is a String omitted when null.
     */
    @FormUrlEncoded
    @POST("portfolio/addeditportfoliocomment/")
    Call<SimpleMsgModel> SendPortfolioReview(@Header("Auth") String auth,
                                             @Field("userId") String userId,
                                             @Field("accessToken") String accessToken,
                                             @Field("lngcode") String lngCode,
                                             @Field("portfolio_id") int portfolio_id,
                                             @Field("comment") String comment);

    /**
     * Both group_id and portfolio_id are ints and present in every request.
     */
    @FormUrlEncoded
    @POST("group/getgroupspams/")
    Call<DataGroupUserFeedBAckForAdmin> GetFedBacktListForAdmin(@Header("Auth") String auth,
                                                                @Field("userId") String userId,
                                                                @Field("accessToken") String accessToken,
                                                                @Field("lngcode") String lngCode,
                                                                @Field("group_id") int group_id,
                                                                @Field("lastUnixTime") long lastUnixTime,
                                                                @Field("portfolio_id") int portfolio_id);

    /**
     * This has the same fields as the spam list request above, parsed into DataSpamFeedList.
     */
    @FormUrlEncoded
    @POST("feed/feedbyspamofgroup/")
    Call<DataSpamFeedList> GetSpamGropuFeedData(@Header("Auth") String auth,
                                                @Field("userId") String userId,
                                                @Field("accessToken") String accessToken,
                                                @Field("lngcode") String lngCode,
                                                @Field("group_id") int group_id,
                                                @Field("lastUnixTime") long lastUnixTime,
                                                @Field("portfolio_id") int portfolio_id);

    /**
     * There is no trailing slash in this path, and spam_type is a String.
     */
    @FormUrlEncoded
    @POST("feed/getspamreason")
    Call<SpamReasonModel> GetSpamReasonList(@Header("Auth") String auth,
                                            @Field("userId") String userId,
                                            @Field("accessToken") String accessToken,
                                            @Field("lngcode") String lngCode,
                                            @Field("spam_type") String spam_type);

    /**
     * spam_id is the only extra key.
     */
    @FormUrlEncoded
    @POST("feed/spamfeedinfo/")
    Call<DataSpamDetail> getSpmaDetailInfo(@Header("Auth") String auth,
                                           @Field("userId") String userId,
                                           @Field("accessToken") String accessToken,
                                           @Field("lngcode") String lngCode,
                                           @Field("spam_id") int spam_id);

    /**
     * The image part is unnamed and skipped when null. portfolio_id comes after it.
     */
    @Multipart
    @POST("group/submitgroupspam/")
    Call<SaveHashModel> SendGroupSpam(@Header("Auth") String auth,
                                      @Part("userId") RequestBody userId,
                                      @Part("accessToken") RequestBody accessToken,
                                      @Part("lngcode") RequestBody lngCode,
                                      @Part("feedback") RequestBody feedback,
                                      @Part("spam_reason_id") RequestBody spam_reason_id,
                                      @Part("group_id") RequestBody group_id,
                                      @Part MultipartBody.Part pImage,
                                      @Part("portfolio_id") RequestBody portfolio_id);

    /**
     * This mirrors the group spam report with feed, data and module id parts added.
     */
    @Multipart
    @POST("feed/submitfeedspam/")
    Call<SaveHashModel> SendPostSpam(@Header("Auth") String auth,
                                     @Part("userId") RequestBody userId,
                                     @Part("accessToken") RequestBody accessToken,
                                     @Part("lngcode") RequestBody lngCode,
                                     @Part("feedback") RequestBody feedback,
                                     @Part("feed_id") RequestBody feed_id,
                                     @Part("spam_reason_id") RequestBody spam_reason_id,
                                     @Part("data_id") RequestBody data_id,
                                     @Part("group_id") RequestBody group_id,
                                     @Part("module_id") RequestBody module_id,
                                     @Part MultipartBody.Part pImage,
                                     @Part("portfolio_id") RequestBody portfolio_id);

    /**
     * This adds a type part and has no feed or module ids.
     */
    @Multipart
    @POST("feed/submitspecialspam/")
    Call<SaveHashModel> SendQuasabexSpam(@Header("Auth") String auth,
                                       @Part("userId") RequestBody userId,
                                       @Part("accessToken") RequestBody accessToken,
                                       @Part("lngcode") RequestBody lngCode,
                                       @Part("feedback") RequestBody feedback,
                                       @Part("group_id") RequestBody group_id,
                                       @Part("spam_reason_id") RequestBody spam_reason_id,
                                       @Part MultipartBody.Part pImage,
                                       @Part("type") RequestBody type,
                                       @Part("portfolio_id") RequestBody portfolio_id);

    /**
     * This is a session-only request parsed into DataCariarGuideMainList.
     */
    @FormUrlEncoded
    @POST("commondata/getcarriercat/")
    Call<DataCariarGuideMainList> getCarriarMainList(@Header("Auth") String auth,
                                                     @Field("userId") String userId,
                                                     @Field("accessToken") String accessToken,
                                                     @Field("lngcode") String lngCode);

    /**
     * cat_id and page_code are ints and present in every request.
     */
    @FormUrlEncoded
    @POST("commondata/getcarrierdatalist/")
    Call<DataCariarListData> getCarriarListData(@Header("Auth") String auth,
                                                @Field("userId") String userId,
                                                @Field("accessToken") String accessToken,
                                                @Field("lngcode") String lngCode,
                                                @Field("cat_id") int cat_id,
                                                @Field("page_code") int page_code);

    /**
     * career_data_id is an int and is sent in every request.
     */
    @FormUrlEncoded
    @POST("commondata/getcarrierdatadetails/")
    Call<DataCariarFinalDetails> getCarrierDetails(@Header("Auth") String auth,
                                                   @Field("userId") String userId,
                                                   @Field("accessToken") String accessToken,
                                                   @Field("lngcode") String lngCode,
                                                   @Field("career_data_id") int career_data_id);

    /**
     * page_code is the only extra key.
     */
    @FormUrlEncoded
    @POST("commondata/getpublicvideocat/")
    Call<DataVideoCategoryList> getVideoCategory(@Header("Auth") String auth,
                                                 @Field("userId") String userId,
                                                 @Field("accessToken") String accessToken,
                                                 @Field("lngcode") String lngCode,
                                                 @Field("page_code") int page_code);

    /**
     * catId uses camelCase, unlike the cat_id key in the career list.
     */
    @FormUrlEncoded
    @POST("commondata/getpublicvideoslist/")
    Call<DataVideoListByCategory> getVideoDatabyCategory(@Header("Auth") String auth,
                                                         @Field("userId") String userId,
                                                         @Field("accessToken") String accessToken,
                                                         @Field("lngcode") String lngCode,
                                                         @Field("catId") int catId,
                                                         @Field("page_code") int page_code);

    // Nearby places search; parameters go in the query string
    @POST("json")
    Call<MainMAPData> GetNearPlaces(@Query("location") String location,
                                    @Query("radius") String radius,
                                    @Query("types") String types,
                                    @Query("key") String key);

}
