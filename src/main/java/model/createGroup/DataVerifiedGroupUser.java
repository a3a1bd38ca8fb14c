/*
 * Describes the reply that lists a user's group enquiries together with the group types to choose
 * from. Gson reads msgcode and message into the top-level fields and turns each array item into a
 * GroupEnquiryList or GroupTypeList element, matching JSON keys through @SerializedName. Nothing
 * here computes or checks values: every field holds exactly what the server sent, or null when its
 * key is absent.
 */
package model.createGroup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DataVerifiedGroupUser implements Serializable {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when group_enquiry_list is missing from the reply and an empty list when the array is
     * empty; a caller rendering enquiries should treat both as no entries.
     */
    @SerializedName("group_enquiry_list")
    @Expose
    private List<GroupEnquiryList> groupEnquiryList = null;
    /**
     * Holds the group type choices sent alongside the enquiries; the same null-when-absent rule
     * applies.
     */
    @SerializedName("group_type_list")
    @Expose
    private List<GroupTypeList> groupTypeList = null;

    public Integer getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(Integer msgcode) {
        this.msgcode = msgcode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<GroupEnquiryList> getGroupEnquiryList() {
        return groupEnquiryList;
    }

    public void setGroupEnquiryList(List<GroupEnquiryList> groupEnquiryList) {
        this.groupEnquiryList = groupEnquiryList;
    }

    public List<GroupTypeList> getGroupTypeList() {
        return groupTypeList;
    }

    public void setGroupTypeList(List<GroupTypeList> groupTypeList) {
        this.groupTypeList = groupTypeList;
    }



    /**
     * One selectable group type. Each item carries its own is_selected value from the reply, so
     * selection state comes from the JSON rather than being tracked in this class.
     */
    public class GroupTypeList implements Serializable {

        @SerializedName("groupTypeId")
        @Expose
        private Integer groupTypeId;

        /**
         * Typed as Integer, so the server must send a number or numeric string here, because Gson
         * does not turn a JSON number into a boolean. The field is null when the key is missing.
         */
        @SerializedName("is_selected")
        @Expose
        private Integer isSelected;


        @SerializedName("type_name")
        @Expose
        private String typeName;
        @SerializedName("type_guide")
        @Expose
        private String typeGuide;

        /**
         * The accessor names use the underscore JSON spelling, getIs_selected/setIs_selected,
         * unlike the camel-case getters beside them.
         */
        public Integer getIs_selected() {
            return isSelected;
        }

        public void setIs_selected(Integer isSelected) {
            this.isSelected = isSelected;
        }

        public Integer getGroupTypeId() {
            return groupTypeId;
        }

        public void setGroupTypeId(Integer groupTypeId) {
            this.groupTypeId = groupTypeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeGuide() {
            return typeGuide;
        }

        public void setTypeGuide(String typeGuide) {
            this.typeGuide = typeGuide;
        }

    }

    /**
     * One enquiry record. It combines the requesting user's details, the proposed group, its
     * contact person and address, and the chosen master category's display data copied into the
     * same item.
     */
    public class GroupEnquiryList implements Serializable {

        /**
         * Boxed Integer, so an enquiry without is_verified reads as null, and unboxing it directly
         * into an int throws NullPointerException.
         */
        @SerializedName("is_verified")
        @Expose
        private Integer isVerified;

        /**
         * A String, even though other ids here such as masterCatId and inquiryId are Integers.
         * Gson also accepts a bare JSON number for a String field and stores its digits, so either
         * form from the server parses.
         */
        @SerializedName("request_user_id")
        @Expose
        private String requestUserId;
        @SerializedName("request_user_profile_img")
        @Expose
        private String requestUserProfileImg;
        @SerializedName("request_user_name")
        @Expose
        private String requestUserName;
        @SerializedName("request_user_city")
        @Expose
        private String requestUserCity;
        /**
         * Numeric id of the master category. The category_* fields in the same item carry that
         * category's image, title, short description and guide text.
         */
        @SerializedName("master_cat_id")
        @Expose
        private Integer masterCatId;
        @SerializedName("group_name")
        @Expose
        private String groupName;
        @SerializedName("purpose_of_community")
        @Expose
        private String purposeOfCommunity;
        @SerializedName("incharge_name")
        @Expose
        private String inchargeName;
        @SerializedName("incharge_mobile")
        @Expose
        private String inchargeMobile;
        @SerializedName("address")
        @Expose
        private String address;
        /**
         * Unlike the numeric ids, address_id is held as a String, so comparing it with an Integer
         * id needs a conversion.
         */
        @SerializedName("address_id")
        @Expose
        private String addressId;
        /**
         * Creation time as an Integer. A JSON value outside the int range, 2147483647 at most,
         * makes Gson fail the whole parse instead of truncating.
         */
        @SerializedName("created_unix_date")
        @Expose
        private Integer createdUnixDate;
        @SerializedName("category_image")
        @Expose
        private String categoryImage;
        @SerializedName("category_title")
        @Expose
        private String categoryTitle;
        @SerializedName("category_short_desc")
        @Expose
        private String categoryShortDesc;
        @SerializedName("category_guide")
        @Expose
        private String categoryGuide;
        /**
         * Declared last but exposed through getInquiry_id/setInquiry_id, the underscore-named pair
         * placed near the top of the class.
         */
        @SerializedName("inquiry_id")
        @Expose
        private Integer inquiryId;

        public Integer getIs_verified() {
            return isVerified;
        }

        public void setIs_verified(Integer isVerified) {
            this.isVerified = isVerified;
        }

        public Integer getInquiry_id() {
            return inquiryId;
        }

        public void setInquiry_id(Integer inquiryId) {
            this.inquiryId = inquiryId;
        }

        public String getRequestUserId() {
            return requestUserId;
        }

        public void setRequestUserId(String requestUserId) {
            this.requestUserId = requestUserId;
        }

        public String getRequestUserProfileImg() {
            return requestUserProfileImg;
        }

        public void setRequestUserProfileImg(String requestUserProfileImg) {
            this.requestUserProfileImg = requestUserProfileImg;
        }

        public String getRequestUserName() {
            return requestUserName;
        }

        public void setRequestUserName(String requestUserName) {
            this.requestUserName = requestUserName;
        }

        public String getRequestUserCity() {
            return requestUserCity;
        }

        public void setRequestUserCity(String requestUserCity) {
            this.requestUserCity = requestUserCity;
        }

        public Integer getMasterCatId() {
            return masterCatId;
        }

        public void setMasterCatId(Integer masterCatId) {
            this.masterCatId = masterCatId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getPurposeOfCommunity() {
            return purposeOfCommunity;
        }

        public void setPurposeOfCommunity(String purposeOfCommunity) {
            this.purposeOfCommunity = purposeOfCommunity;
        }

        public String getInchargeName() {
            return inchargeName;
        }

        public void setInchargeName(String inchargeName) {
            this.inchargeName = inchargeName;
        }

        public String getInchargeMobile() {
            return inchargeMobile;
        }

        public void setInchargeMobile(String inchargeMobile) {
            this.inchargeMobile = inchargeMobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public Integer getCreatedUnixDate() {
            return createdUnixDate;
        }

        public void setCreatedUnixDate(Integer createdUnixDate) {
            this.createdUnixDate = createdUnixDate;
        }

        public String getCategoryImage() {
            return categoryImage;
        }

        public void setCategoryImage(String categoryImage) {
            this.categoryImage = categoryImage;
        }

        public String getCategoryTitle() {
            return categoryTitle;
        }

        public void setCategoryTitle(String categoryTitle) {
            this.categoryTitle = categoryTitle;
        }

        public String getCategoryShortDesc() {
            return categoryShortDesc;
        }

        public void setCategoryShortDesc(String categoryShortDesc) {
            this.categoryShortDesc = categoryShortDesc;
        }

        public String getCategoryGuide() {
            return categoryGuide;
        }

        public void setCategoryGuide(String categoryGuide) {
            this.categoryGuide = categoryGuide;
        }
    }
}
