/*
 * Runs the friends sync. onPerformSync loads the local friends rows into per-instance lists.
 * importContacts then scans the device's mobile contacts, normalises numbers to E.164, and applies
 * one batch that inserts new numbers and renames known ones. syncUnmatchedFriends then posts the
 * numbers still marked as non-friends to the server and overwrites the matched rows with the
 * returned profile data. The user id, access token, language code and own phone number are read
 * from shared preferences once, in the constructor. performSync asks the system to run this sync
 * now for the account from AccountGeneral.
 */
package util.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.content.SyncResult;
import android.database.Cursor;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import model.friend.SyncFriendsModel;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import util.APIclient;
import util.QuasabexAPI;
import util.Utils;

public class FriendsSyncAdapter extends AbstractThreadedSyncAdapter {
	private final ContentResolver resolver;
	private Context context;
	/**
	 * Stays empty unless a telephony service exists; it is used as the default region when parsing
	 * numbers that lack a leading +.
	 */
	private String simCountryIso = "";
	/**
	 * Filled row by row from the friends table, so index i in each list refers to the same row;
	 * importContacts uses friendMobiles.indexOf to find the matching friendIds entry.
	 */
	private ArrayList<String> friendIds = new ArrayList<>();
	private ArrayList<String> friendNames = new ArrayList<>();
	private ArrayList<String> friendMobiles = new ArrayList<>();
	/**
	 * Created only when unmatched rows exist; it wraps their numbers under all_member_list for the
	 * upload.
	 */
	private JSONObject memberJson;
	private String userId = "";
	private String accessToken = "";
	private String langCode = "";
	private String userPhone = "";
	private SharedPreferences prefs;
	private JSONArray unmatched_friends = new JSONArray();

	/**
	 * Session values are read once here, so preference changes made after construction are not
	 * seen by later syncs on this instance; a missing user id or token defaults to "x".
	 */
	private FriendsSyncAdapter(Context context, boolean autoInitialize,
							   boolean allowParallelSync) {
		super(context, autoInitialize, allowParallelSync);
		this.context = context;
		resolver = context.getContentResolver();
		TelephonyManager tm = (TelephonyManager) context.getSystemService(
				Context.TELEPHONY_SERVICE);
		if (tm != null) {
			// getSimCountryIso returns a lowercase code, which is upper-cased before each parse.
			simCountryIso = tm.getSimCountryIso();
		}

		prefs = this.context.getApplicationContext().getSharedPreferences(
				"startweb_local_pref", Context.MODE_PRIVATE);
		userId = prefs.getString("extra_user_id", "x");
		accessToken = prefs.getString("extra_access_token", "x");
		langCode = prefs.getString("extra_current_lngcode", "en");
		userPhone = prefs.getString("extra_user_phone", "");
	}

	public FriendsSyncAdapter(Context context, boolean autoInitialize) {
		// Parallel syncs are turned off for this adapter.
		this(context, autoInitialize, false);
		this.context = context;
	}

	@Override
	public void onPerformSync(Account account, Bundle bundle, String s,
							  ContentProviderClient contentProviderClient, SyncResult syncResult) {
		long lastTime = prefs.getLong("frnd_sync_time", 0);
		long timeDiffere = System.currentTimeMillis() - lastTime;
		// toHours truncates, so a gap of 2h59m gives 2 and the sync is skipped, while 3h00m gives
		// 3 and it proceeds; with no stored time, lastTime is 0 and the sync runs.
		long hour = TimeUnit.MILLISECONDS.toHours(timeDiffere);
		// Skip unless more than two whole hours have passed since the last sync
		if (hour <= 2) {
			return;
		}
		try {

			// The timestamp is saved before any work, so a run that fails later still blocks new
			// runs for the same window.
			prefs.edit().putLong("frnd_sync_time", System.currentTimeMillis()).apply();
			Cursor cursor = resolver.query(
					FriendsContract.FRIENDS.CONTENT_URI, null, null, null, null, null);
			assert cursor != null;
			// With an empty friends table nothing further runs, so the contact scan needs at least
			// one existing row.
			if (cursor.getCount() > 0) {
				friendIds.clear();
				friendNames.clear();
				friendMobiles.clear();
				cursor.moveToFirst();
				for (; !cursor.isAfterLast(); cursor.moveToNext()) {
					friendIds.add(cursor.getString(cursor.getColumnIndex(
							FriendsContract.FRIENDS.COL_FRIENDUSERID)));
					friendNames.add(cursor.getString(cursor.getColumnIndex(
							FriendsContract.FRIENDS.COL_FRIENDNAME)));
					friendMobiles.add(cursor.getString(cursor.getColumnIndex(
							FriendsContract.FRIENDS.COL_FRIENDMOBILE)));
				}
				cursor.close();
				if (friendIds.size() > 0) {
					importContacts();
				}
			}
		} catch (Exception e) {
			// Any exception on this path, whatever its type, is counted as an auth exception in
			// the sync result.
			syncResult.stats.numAuthExceptions++;
		}
	}

	/**
	 * Builds one batch of insert and update operations from the device's mobile numbers and
	 * applies it, then calls syncUnmatchedFriends, also when the batch throws RemoteException or
	 * OperationApplicationException.
	 */
	private void importContacts() {

		String PhoneNumber;
		PhoneNumberUtil phoneUtil;
		ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
		ContentProviderOperation insertOperation;
		ContentProviderOperation updateOperation;
		Cursor phone = null;
		try {
			// Reads only rows whose type is mobile and that have a phone number, sorted
			// case-insensitively by display name.
			phone = context.getContentResolver().query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
					ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER
							+ "=?  AND "
							+ ContactsContract.CommonDataKinds.Phone.TYPE
							+ " = "
							+ ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
					new String[]{"1"}, "upper(" + ContactsContract.Contacts.DISPLAY_NAME
							+ ") ASC");
			if (phone != null) {
				try {
					// Holds each normalised number already handled in this scan, so a number
					// shared by two contacts yields one operation, taken from the first contact in
					// name order.
					HashSet<String> mobileSet = new HashSet<>();

					String name, photoUri;
					int contactId;
					phoneUtil = PhoneNumberUtil.getInstance();
					while (phone.moveToNext()) {
						// The contact id is stored as the friend user id of new rows;
						// syncUnmatchedFriends overwrites it with the server's user id for matched
						// numbers.
						contactId = Integer.parseInt(phone.getString(
								phone.getColumnIndex(
										ContactsContract.CommonDataKinds.Phone.CONTACT_ID)));
						name = phone.getString(phone.getColumnIndex(
								ContactsContract.CommonDataKinds.Phone
										.DISPLAY_NAME));
						// Spaces and hyphens are stripped, e.g. "+1 555-0100" becomes "+15550100";
						// other characters are left for the parser.
						PhoneNumber = phone
								.getString(
										phone.getColumnIndex(
												ContactsContract.CommonDataKinds
														.Phone.NUMBER))
								.replaceAll(" ", "")
								.replaceAll("-", "");
						photoUri = phone.getString(phone.getColumnIndex(
								ContactsContract.CommonDataKinds.Phone
										.PHOTO_URI));
						try {
							// A leading + means the number carries its own country code, so it is
							// compared and stored as written; other numbers are first converted to
							// E.164 using the SIM country.
							if (PhoneNumber.startsWith("+")) {
								try {
									// Checks run in order: skip the user's own number, then
									// numbers already handled in this scan, then numbers the
									// library rejects; the empty region is enough because the +
									// supplies the country.
									if (PhoneNumber.equalsIgnoreCase(userPhone)) {
										continue;
									}
									if (mobileSet.contains(PhoneNumber)) {
										continue;
									}
									if (!phoneUtil.isValidNumber(phoneUtil.parse(PhoneNumber, ""))) {
										continue;
									}
									// A number already in the table only gets its name refreshed;
									// indexOf finds the first row with that number, and that row's
									// friend user id selects the rows to update.
									if (friendMobiles.contains(PhoneNumber)) {
										// Known number: refresh the stored name
										try {
											int position = friendMobiles.indexOf(PhoneNumber);
											String id = friendIds.get(position);
											updateOperation = ContentProviderOperation
													.newUpdate(
															FriendsContract.FRIENDS.CONTENT_URI)
													.withSelection(
															FriendsContract.FRIENDS.COL_FRIENDUSERID +
																	"=?", new String[]{String.valueOf(id)})
													.withValue(FriendsContract.FRIENDS.COL_FRIENDNAME,
															name)
													.build();
											operationList.add(updateOperation);
										} catch (Exception e) {
											e.printStackTrace();
										}
									} else {
										// A new number gets a row with empty profile fields and
										// is-friend 0, which makes it a candidate for upload in
										// syncUnmatchedFriends.
										insertOperation = ContentProviderOperation
												.newInsert(
														FriendsContract.FRIENDS.CONTENT_URI)
												.withValue(FriendsContract.FRIENDS.COL_MYUSERID,
														userId)
												.withValue(
														FriendsContract.FRIENDS.COL_FRIENDUSERID,
														contactId)
												.withValue(
														FriendsContract.FRIENDS.COL_FRIENDMOBILE,
														PhoneNumber)
												.withValue(FriendsContract.FRIENDS.COL_FRIENDNAME,
														name)
												.withValue(FriendsContract.FRIENDS.COL_FRIENDIMAGE,
														photoUri)
												.withValue(
														FriendsContract.FRIENDS.COL_FRIENDEMAIL,
														"")
												.withValue(
														FriendsContract.FRIENDS.COL_FRIENDBDATE,
														"")
												.withValue(
														FriendsContract.FRIENDS.COL_FRIENDADDRESS,
														"")
												.withValue(
														FriendsContract.FRIENDS.COL_FRIENDLATITUDE,
														"")
												.withValue(
														FriendsContract.FRIENDS.COL_FRIENDLONGITUDE,
														"")
												.withValue(
														FriendsContract.FRIENDS.COL_ISFRIEND,
														0)
												.build();
										operationList.add(insertOperation);
									}
									mobileSet.add(PhoneNumber);
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								try {
									// The E.164 string, which starts with +, is the form compared
									// with userPhone, friendMobiles and mobileSet and the form
									// stored, so numbers from both branches match each other.
									String e164 = phoneUtil.format(phoneUtil.parse(PhoneNumber, simCountryIso.toUpperCase()), PhoneNumberUtil.PhoneNumberFormat.E164);
									if (e164.equalsIgnoreCase(userPhone)) {
										continue;
									}
									if (mobileSet.contains(e164)) {
										continue;
									}
									// Formatting does not check validity, so the E.164 string is
									// parsed again and tested before use.
									if (!phoneUtil.isValidNumber(phoneUtil.parse(e164, simCountryIso.toUpperCase()))) {
										continue;
									}

									// Same update-or-insert split as the + branch, keyed and
									// stored by the E.164 form.
									if (friendMobiles.contains(e164)) {
										// Known number: refresh the stored name
										try {
											int position = friendMobiles.indexOf(e164);
											String id = friendIds.get(position);
											updateOperation = ContentProviderOperation
													.newUpdate(
															FriendsContract.FRIENDS.CONTENT_URI)
													.withSelection(
															FriendsContract.FRIENDS.COL_FRIENDUSERID +
																	"=?", new String[]{String.valueOf(id)})
													.withValue(FriendsContract.FRIENDS.COL_FRIENDNAME,
															name)
													.build();
											operationList.add(updateOperation);
										} catch (Exception e) {
											e.printStackTrace();
										}
									} else {
										insertOperation = ContentProviderOperation
												.newInsert(
														FriendsContract.FRIENDS.CONTENT_URI)
												.withValue(FriendsContract.FRIENDS.COL_MYUSERID,
														userId)
												.withValue(
														FriendsContract.FRIENDS.COL_FRIENDUSERID,
														contactId)
												.withValue(
														FriendsContract.FRIENDS.COL_FRIENDMOBILE,
														e164)
												.withValue(FriendsContract.FRIENDS.COL_FRIENDNAME,
														name)
												.withValue(FriendsContract.FRIENDS.COL_FRIENDIMAGE,
														photoUri)
												.withValue(
														FriendsContract.FRIENDS.COL_FRIENDEMAIL,
														"")
												.withValue(
														FriendsContract.FRIENDS.COL_FRIENDBDATE,
														"")
												.withValue(
														FriendsContract.FRIENDS.COL_FRIENDADDRESS,
														"")
												.withValue(
														FriendsContract.FRIENDS.COL_FRIENDLATITUDE,
														"")
												.withValue(
														FriendsContract.FRIENDS.COL_FRIENDLONGITUDE,
														"")
												.withValue(
														FriendsContract.FRIENDS.COL_ISFRIEND,
														0)
												.build();
										operationList.add(insertOperation);
									}
									mobileSet.add(e164);
								} catch (NumberParseException e) {
									// A number that cannot be parsed for the SIM region is skipped
									// without ending the scan.
									System.err.println("NumberParseException was thrown: " + e.toString());
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closes the contacts cursor whether the scan finished or threw.
			if (phone != null && !phone.isClosed())
				phone.close();
		}
		try {
			if (operationList.size() > 0) {
				// Every operation targets CONTENT_URI, the only pattern the provider's insert and
				// update accept; one notification follows the whole batch.
				resolver.applyBatch(FriendsContract.CONTENT_AUTHORITY, operationList);
				resolver.notifyChange(FriendsContract.FRIENDS.CONTENT_URI, null, false);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}
		syncUnmatchedFriends();


	}

	private void syncUnmatchedFriends() {
		// Reset on each call so numbers from an earlier run are not sent again.
		unmatched_friends = new JSONArray();
		String[] projection = {FriendsContract.FRIENDS.COL_FRIENDMOBILE};
		// Selects the numbers of rows with is-friend 0, that is, rows from contacts the server has
		// not matched yet.
		Cursor cursor = resolver.query(FriendsContract.FRIENDS.CONTENT_URI, projection, FriendsContract.FRIENDS.COL_ISFRIEND + "='0'", null, null, null);
		assert cursor != null;
		if (cursor.getCount() > 0) {
			memberJson = new JSONObject();
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
				unmatched_friends.put(cursor.getString(cursor.getColumnIndex(FriendsContract.FRIENDS.COL_FRIENDMOBILE)));
			}
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		// With no unmatched numbers the request is still sent, carrying an empty
		// unmatched_member_list.
		Boolean contains_data = unmatched_friends.length() > 0;
		try {
			if (contains_data) {
				// The field then carries JSON such as {"all_member_list":["+15550100"]}.
				memberJson.put("all_member_list", unmatched_friends);
			}

			MultipartBody.Builder builder = new MultipartBody.Builder();
			builder.setType(MultipartBody.FORM);
			builder.addFormDataPart("userId", userId);
			builder.addFormDataPart("accessToken", accessToken);
			builder.addFormDataPart("lngcode", langCode);
			if (contains_data) {
				builder.addFormDataPart("unmatched_member_list", memberJson.toString());
			} else {
				builder.addFormDataPart("unmatched_member_list", "");
			}

			MultipartBody requestBody = builder.build();
			Call<SyncFriendsModel> friendsCall = APIclient
					.getClient()
					.create(QuasabexAPI.class)
					.SendUnFriendsList(Utils.calculateHeader(userId + accessToken + memberJson.toString()), requestBody);

			// execute runs the call synchronously on the sync thread; a failure throws and is
			// caught below, leaving the table unchanged.
			Response<SyncFriendsModel> response = friendsCall.execute();
			SyncFriendsModel model = response.body();
			// Only msgcode 1 counts as success; any other code or an empty body leaves the rows
			// unmatched for the next run.
			if (model != null && model.getMsgcode() == 1) {
				List<SyncFriendsModel.MatchedFriendList> friendList = model.getMatchedFriendList();
				ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
				if (friendList.size() > 0) {
					ContentProviderOperation operation;
					for (int i = 0; i < friendList.size(); i++) {
						// Each match updates every row with that mobile number and replaces the
						// contact-derived id, name and image with server values. It also sets
						// is-friend to 1, so the row drops out of the next unmatched query.
						operation = ContentProviderOperation
								.newUpdate(
										FriendsContract.FRIENDS.CONTENT_URI)
								.withSelection(
										FriendsContract.FRIENDS.COL_FRIENDMOBILE +
												"=?", new String[]{String.valueOf(friendList.get(i).getMobile())})
								.withValue(
										FriendsContract.FRIENDS.COL_FRIENDUSERID,
										friendList.get(i).getUserId())
								.withValue(FriendsContract.FRIENDS.COL_FRIENDNAME,
										friendList.get(i).getUserName())
								.withValue(FriendsContract.FRIENDS.COL_FRIENDIMAGE,
										friendList.get(i).getUserProfileImg())
								.withValue(
										FriendsContract.FRIENDS.COL_FRIENDEMAIL,
										friendList.get(i).getEmail())
								.withValue(
										FriendsContract.FRIENDS.COL_FRIENDBDATE,
										friendList.get(i).getBirthDate())
								.withValue(
										FriendsContract.FRIENDS.COL_FRIENDADDRESS,
										friendList.get(i).getAddress())
								.withValue(
										FriendsContract.FRIENDS.COL_FRIENDLATITUDE,
										friendList.get(i).getLatitude())
								.withValue(
										FriendsContract.FRIENDS.COL_FRIENDLONGITUDE,
										friendList.get(i).getLongitude())
								.withValue(
										FriendsContract.FRIENDS.COL_ISFRIEND,
										1)
								.build();
						operationList.add(operation);
					}
					if (operationList.size() > 0) {
						resolver.applyBatch(FriendsContract.CONTENT_AUTHORITY, operationList);
						resolver.notifyChange(FriendsContract.FRIENDS.CONTENT_URI, null, false);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The manual and expedited extras ask the system to start the sync soon, ignoring sync
	 * settings and backoff; onPerformSync still returns early when its time window has not passed.
	 */
	public static void performSync() {
		Bundle bundle = new Bundle();
		bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
		bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
		ContentResolver.requestSync(AccountGeneral.getAccount(), FriendsContract.CONTENT_AUTHORITY, bundle);
	}
}
