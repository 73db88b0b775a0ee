package in.co.caldalix.venue_search;

/**
 * The returning user's welcome page, opened by Splash_screen on every start after the first. It
 * reuses the first page's layout and its Event and Venue buttons and place dropdown unchanged.
 */
public class Welcome_page_Second extends Welcome_page_First {}
