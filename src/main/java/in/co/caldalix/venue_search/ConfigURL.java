/*
 * Holds the fixed HTTP addresses the app uses as public static final String constants, so other
 * classes refer to a name instead of repeating a URL. Most are PHP endpoints under one venue_app
 * path, named for events, categories, halls, malls, locations, notifications and email. Three name
 * image upload folders, and the last sits on a separate host.
 */
package in.co.caldalix.venue_search;

/**
 * Global Configuration File for The Whole App
 */

public class ConfigURL {

	public static final String Event_details = "http://app-server.example/demo2/venue_app/eventdetails.php";
	public static final String Category_details = "http://app-server.example/demo2/venue_app/getcategory.php";
	public static final String Venue_Hall_details = "http://app-server.example/demo2/venue_app/partyhall_details.php";
	public static final String Partyhall_details = "http://app-server.example/demo2/venue_app/partyhallsearch.php";
	public static final String Partyhall_details_with_guest = "http://app-server.example/demo2/venue_app/partyhallsearchwithcapacity.php";
	public static final String Mall_details = "http://app-server.example/demo2/venue_app/mallsdetails.php";
	public static final String Location_details = "http://app-server.example/demo2/venue_app/getlocation.php";
	public static final String Event_notification = "http://app-server.example/demo2/venue_app/EventNotificationContent.php";
	public static final String Hall_Venue_notification = "http://app-server.example/demo2/venue_app/VenueNotificationContent.php";
	public static final String Email_url = "http://app-server.example/demo2/venue_app/EmailInterface.php";
	public static final String Notification_PID = "http://app-server.example/demo2/venue_app/UpdateNotifiedPIDTransaction.php";
	/**
	 * These three image folders end with a slash, so a file name can be appended directly to form
	 * an image address.
	 */
	public static final String EVENT_IMAGE_URL = "http://app-server.example/admin/uploads/events/";
	public static final String VENUE_IMAGE_URL = "http://app-server.example/admin/uploads/Venue/";
	public static final String Mall_IMAGE_URL = "http://app-server.example/admin/uploads/Mall/";

	public static final String Pooram_link = "http://files-host.example/testdev/android_app/livepooramlink.php";
}
