package com.galroto.pebble.util;

import com.galroto.ce.soap60.integratedapps.util.IntegratedAppSupport;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import net.sourceforge.pebble.domain.BlogEntry;

/**
 * Records recent reads and writes of blog entries against the session held for the current thread.
 */
public class PebbleUtil {
	
	/**
	 * Eagerly created, so getInstance never returns null.
	 */
	private static PebbleUtil instance = new PebbleUtil();
	
	/* private constructor */
	private PebbleUtil(){}

	/**
	 * return the singleton instance of this class
	 * @return singleton instance of this class
	 */
	public static PebbleUtil getInstance(){
		return instance;
	}
	/**
	 * These fields are public and not final; compared with equals, so matching is case-sensitive
	 * and exact.
	 */
	public static String EDIT = "Edit";
	public static String VIEW = "View";
	
	/**
	 * 
	 * Updates the last access to the blog
	 * 
	 * @param request The generic servlet request object
	 * @param blogEntry The current blog entry
	 * @param operation The type of operation - either 'edit' or 'view'
	 */
	public void updateRecentAccess(HttpServletRequest request, 
								   BlogEntry          blogEntry, 
								   String             operation) {

		// Null if no session was set for this thread; a null here fails at the update call below
		// for Edit or View.
		IntegratedAppSupport intAppSupport = CTFSessionHolder.getIntegratedAppSupport();
		Date publishedDate = blogEntry.getDate();
		// A new formatter per call, since SimpleDateFormat is not thread-safe. Example: an entry
		// dated 5 March 2021 gives objectId "20210305", so entries published on the same day share
		// one id.
		SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMdd");
		String objectId = simpleDate.format(publishedDate);
		String displayName = blogEntry.getTitle();
		// Stored even when the operation matches neither Edit nor View, in which case nothing else
		// is recorded.
		request.setAttribute("intAppSupport", intAppSupport);	
		if (EDIT.equals(operation))
		    intAppSupport.updateRecentWrite(request, objectId, displayName);
		else if (VIEW.equals(operation))
			intAppSupport.updateRecentRead(request, objectId, displayName);
	}	
	
}
