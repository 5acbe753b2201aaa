package com.galroto.ce.soap60.webservices.planning;

import com.galroto.ce.soap60.fault.DependencyViolationFault;
import com.galroto.ce.soap60.fault.FaultSummary;
import com.galroto.ce.soap60.fault.IllegalArgumentFault;
import com.galroto.ce.soap60.fault.InvalidFilterFault;
import com.galroto.ce.soap60.fault.InvalidOperationFault;
import com.galroto.ce.soap60.fault.InvalidSessionFault;
import com.galroto.ce.soap60.fault.NoSuchObjectFault;
import com.galroto.ce.soap60.fault.ObjectAlreadyExistsFault;
import com.galroto.ce.soap60.fault.PermissionDeniedFault;
import com.galroto.ce.soap60.fault.PlanningFolderRuleViolationFault;
import com.galroto.ce.soap60.fault.SystemFault;
import com.galroto.ce.soap60.fault.VersionMismatchFault;
import com.galroto.ce.soap60.types.SoapFilter;
import com.galroto.ce.soap60.webservices.WebService;
import com.galroto.ce.soap60.webservices.tracker.TrackerFilterUtils;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.services.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.services.core.VersionMismatchException;
import com.jalvinex.sf.server.services.field.DisabledAndRequiredException;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldException;
import com.jalvinex.sf.server.services.field.FieldValueAlreadyExistsException;
import com.jalvinex.sf.server.services.field.FieldValueDO;
import com.jalvinex.sf.server.services.field.FieldValueLengthException;
import com.jalvinex.sf.server.services.field.FieldValueRequiredException;
import com.jalvinex.sf.server.services.field.InvalidDefaultFieldValueException;
import com.jalvinex.sf.server.services.field.InvalidFieldPatternException;
import com.jalvinex.sf.server.services.field.InvalidFieldUserFilterException;
import com.jalvinex.sf.server.services.field.InvalidFieldValueException;
import com.jalvinex.sf.server.services.field.InvalidFlagFieldHierarchyException;
import com.jalvinex.sf.server.services.field.InvalidParentFieldException;
import com.jalvinex.sf.server.services.planning.PlanningFolderDO;
import com.jalvinex.sf.server.services.planning.PlanningFolderList;
import com.jalvinex.sf.server.services.planning.PlanningFolderRow;
import com.jalvinex.sf.server.services.planning.PlanningFolderSummaryList;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.services.tracker.ArtifactDetailList;
import com.jalvinex.sf.server.services.tracker.ArtifactDetailListFilter;
import com.jalvinex.sf.server.services.tracker.CannotDisableFieldException;
import com.jalvinex.sf.server.services.tracker.DependencyViolationException;
import com.jalvinex.sf.server.services.tracker.FieldValueInUseException;
import com.jalvinex.sf.server.services.tracker.PlanningFolderRuleViolationException;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.FrsAppFolderType;
import com.jalvinex.sf.server.types.FrsApplication;
import com.jalvinex.sf.server.types.PlanningAppFolderType;
import com.jalvinex.sf.server.types.PlanningApplication;
import com.jalvinex.sf.server.types.PlanningFolderKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.server.types.SfNameHandler;
import com.jalvinex.sf.server.types.TrackerAppFolderType;
import com.jalvinex.sf.server.types.TrackerApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * SOAP facade for planning folders. Each public method checks the session first, then checks RBAC
 * permission on an application folder of the owning project, and only then calls the planning or
 * tracker service. Server-side exceptions are turned into the matching SOAP faults.
 */
public class PlanningAppSoap extends WebService implements IPlanningAppSoap {

	private static final Logger smLogger = Logger
			.getLogger(PlanningAppSoap.class);

	/**
	 * @param sessionId
	 *            session identifier
	 * @param parentId
	 *            id of the parent project or planning folder
	 * @param title
	 *            Specifies title of the planning folder
	 * @param description
	 *            Specifies description of the planning folder
	 * @param startDate
	 *            if non-null, specifies the starting date of the planning
	 *            folder. The user must specify endDate also (See below). Set to
	 *            null if you don't want to specify an start date in which case
	 *            the endDate parameter should also be set to null
	 * @param endDate
	 *            if non-null, specifies the ending date of the planning folder.
	 *            The user must specify startDate also (See above). Set to null
	 *            if you don't want to specify an end date in which case the
	 *            startDate parameter should also be set to null
	 * @param status
	 *            Specifies status of the planning folder
	 * @param capacity
	 *            Capacity of the planning folder
	 * @param releaseId
	 *            Release to which this planning folder corresponds
	 * @return planning folder data object as defined from the method
	 *         <code>getPlanningFolderData</code>
	 * 
	 * @throws InvalidSessionFault
	 *             thrown if the session corresponding to the session handle is
	 *             invalid
	 * @throws PermissionDeniedFault
	 *             thrown if the user represented by the SessionHandle doesn't
	 *             have permission to create a planning folder
	 * @throws SystemFault
	 *             thrown if there was some system problem
	 * @throws NoSuchObjectFault
	 *             thrown if the parameter identifiers didn't correspond to the
	 *             RMI object
	 * @throws ObjectAlreadyExistsFault
	 *             thrown if a planning folder already exists for the project
	 *             with same title as <code>title</code>
	 * @throws IllegalArgumentFault
	 *             thrown if a user specifies invalid arguments
	 */

	public PlanningFolderSoapDO createPlanningFolder(String sessionId,
			String parentId, String title, String description, Date startDate,
			Date endDate, String status, int capacity, String releaseId)
			throws InvalidSessionFault, PermissionDeniedFault, SystemFault,
			NoSuchObjectFault, ObjectAlreadyExistsFault, IllegalArgumentFault {
		try {
			checkAndSaveSessionId(sessionId);

			validateString("parentId", parentId);
			validateString("title", title);

			if (description == null) {
				description = "";
			}

			// Creating a folder requires the same ADMIN operation that editing and moving use.
			Operation createOperation = PlanningAppFolderType.CATEGORY_ADMIN.ADMIN;

			// Construct Planning Folder Path
			ProjectPath projectPath;
			FolderPath parentFolder = null;
			boolean validateParentData = false;
			Date parentStartDate = null;
			Date parentEndDate = null;
			PlanningFolderSoapDO parentData = null;
			if (isProjectId(parentId)) {
				projectPath = getProjectPath(parentId);
				parentFolder = PlanningApplication
						.getApplicationFolder(projectPath);
			} else {
				parentFolder = getFolderPath(parentId);
				projectPath = parentFolder.getProjectPath();
				// the dates of a child planning folder are validated against
				// the dates of its parent planning folder
				validateParentData = true;
				// This goes through the public getter, so the tracker View check and the session
				// check run for the parent as well. It can also throw NoSuchObjectFault before any
				// date is validated.
				parentData = getPlanningFolderData(sessionId, parentId);
				parentEndDate = parentData.getEndDate();
				parentStartDate = parentData.getStartDate();

			}
			// Dates are validated before the permission check. An invalid date range is therefore
			// reported even to a caller who lacks admin rights.
			validateDates(startDate, endDate, validateParentData,
					parentStartDate, parentEndDate);

			FolderPath appFolderPath = PlanningApplication
					.getApplicationFolder(projectPath);
			// Creation is guarded by the planning app's ADMIN operation, even for a child folder,
			// because appFolderPath is always the project's planning application folder.
			checkPermission(appFolderPath, createOperation);
			// The result is written back, but validateCapacity returns its argument unchanged or
			// throws.
			capacity = validateCapacity(capacity);

			if (status == null) {
				status = "";
			}

			// Execute the method
			PlanningFolderDO rmiDO;
			try {
				// A null or empty releaseId means no release is linked and a null key is passed
				// on.
				ReleaseKey releaseKey = isStrEmpty(releaseId) ? null
						: new ReleaseKey(releaseId);
				// The internal folder name is derived from the title. That is why
				// InvalidNameException below is treated as a system error rather than a caller
				// error.
				String name = SfNameHandler.convertToValidSfName(title);
				rmiDO = getPlanning().createPlanningFolder(getSessionKey(),
						parentFolder, name, title, description, startDate,
						endDate, status, capacity, releaseKey);
			} catch (ObjectAlreadyExistsException e) {
				throw new ObjectAlreadyExistsFault(e);
			} catch (InvalidNameException e) {
				// should never happen invalid name since we are using
				// SfNameHandler
				throw new SfSystemException(e);
			}
			return (PlanningFolderSoapDO) PlanningFolderSoapDOMarshaler
					.getInstance().rmiToSoap(rmiDO);
		} catch (SfSystemException e) {
			throw new SystemFault(e);
		}

	}

	/**
	 * Rejects inconsistent start and end dates with an IllegalArgumentFault and otherwise returns
	 * normally. When validateParentDate is set, the child range is also checked against whichever
	 * parent dates exist.
	 */
	private void validateDates(Date startDate, Date endDate,
			boolean validateParentDate, Date parentStartDate, Date parentEndDate)
			throws IllegalArgumentFault {
		// rules for creating a new Planning Folder
		// 1. (StartDate==EndDate==null)
		// 2. (Parent != null) and (Parent's Start Date != null) and (Parent's
		// End Date != null),
		// then child Start Date >= Parent Start Date and
		// child End Date <= parent End Date
		// 3. (StartData != null, EndDate != null),
		// then StartDate < EndDate
		// 4. if any of above is violated, throw Illegal Argument Fault
		if (validateParentDate) {
			// Three combinations are accepted here without any further check. The first is that
			// none of the four dates is set. The second is that the child has no dates and the
			// parent has a strictly ordered range. The third is that the parent has no dates and
			// the child has a strictly ordered range. Every other combination falls through to the
			// checks below.
			if ((startDate == null && endDate == null
					&& parentStartDate == null && parentEndDate == null)
					|| (startDate == null
							&& endDate == null
							&& parentStartDate != null
							&& parentEndDate != null && parentStartDate
							.before(parentEndDate))
					|| (startDate != null && endDate != null
							&& parentStartDate == null
							&& parentEndDate == null && startDate
							.before(endDate))) {
				return;
			}

		} else { // no parent case, means the null,null case
			// Without a parent, only the all-null pair returns early. A half-set pair is rejected
			// by the null checks below.
			if ((startDate == null && endDate == null)) {
				return;
			}
		}

		// check case of "only one of the two dates being null"
		if (endDate == null) {
			throw new IllegalArgumentFault("date",
					"You must specify an end date it you have specified a start date.");
		}
		if (startDate == null) {
			throw new IllegalArgumentFault("date",
					"You must specify a start date if you have specified an end date.");
		}

		// check if start later than end
		if (endDate.before(startDate)) {
			throw new IllegalArgumentFault("date",
					"The end date must be later than the start date.");
		}

		// Each parent bound is checked only if that bound is set. Touching the bound is allowed: a
		// child starting exactly on the parent's start date passes.
		if (validateParentDate) {
			if (parentStartDate != null && startDate.before(parentStartDate)) {
				throw new IllegalArgumentFault(
						"date",
						"The start date cannot be earlier than the parent planning folder start date.");
			}
			if (parentEndDate != null && endDate.after(parentEndDate)) {
				throw new IllegalArgumentFault(
						"date",
						"The end date cannot be later than the parent planning folder end date.");
			}
		}

	}

	/**
	 * @param sessionId
	 *            session identifier
	 * @param planningFolderId
	 *            of the planningFolder for which data is to be retrieved
	 * @return planningFolderData an object of type PlanningFolderSoapDO which
	 *         has the planning folder data. If a user has no "View" permission
	 *         for FRS app this function <em>will</em> return
	 *         <code>PlanningFolderSoapDO</code> where the release id is
	 *         <code>null</code> to indicate user does not have the permission
	 *         to view FRS data.
	 * @throws InvalidSessionFault
	 *             thrown if the session corresponding to the session handle is
	 *             invalid
	 * @throws NoSuchObjectFault
	 *             thrown if there is no object with this id
	 * @throws SystemFault
	 *             thrown if there was some system problem
	 * @throws PermissionDeniedFault
	 *             thrown if the user represented by the SessionHandle does not
	 *             have "View" permission for Tracker app
	 * @throws IllegalArgumentFault
	 *             thrown if a user specifies invalid arguments
	 */
	public PlanningFolderSoapDO getPlanningFolderData(String sessionId,
			String planningFolderId) throws InvalidSessionFault,
			NoSuchObjectFault, PermissionDeniedFault, SystemFault,
			IllegalArgumentFault {
		try {
			checkAndSaveSessionId(sessionId);
			validateString("planningFolderId", planningFolderId);

			// Construct Planning Folder path
			FolderPath planningFolderPath = getFolderPath(planningFolderId);
			ProjectPath projectPath = planningFolderPath.getProjectPath();
			FolderPath appFolderPath = TrackerApplication
					.getApplicationFolder(projectPath);
			// Tracker View, not a planning permission, gates reading planning folder data.
			checkPermission(appFolderPath,
					TrackerAppFolderType.CATEGORY_VIEW.VIEW);

			PlanningFolderDO rmiDO = getPlanning().getPlanningFolderData(
					getSessionKey(), planningFolderPath);

			PlanningFolderSoapDO result = (PlanningFolderSoapDO) PlanningFolderSoapDOMarshaler
					.getInstance().rmiToSoap(rmiDO);

			// determine if we will release FRS data to the actor
			FolderPath frsAppFolderPath = FrsApplication
					.getApplicationFolder(projectPath);
			try {
				checkPermission(frsAppFolderPath,
						FrsAppFolderType.CATEGORY_VIEW.VIEW);
			} catch (PermissionDeniedFault e) {
				// it means the user does not have view permission for FRS app.
				result.setReleaseId(null);
			}

			return result;
		} catch (SfSystemException e) {
			throw new SystemFault(e);
		}
	}

	/**
	 * @param sessionId
	 *            session identifier
	 * @param planningFolderId
	 *            id of the planning folder for which the effort summary data is
	 *            to be retrieved
	 * @return an object of type PlanningFolderSummarySoapDO which has the
	 *         fields of the planning folder and its effort summary. If a user
	 *         has no "View" permission for FRS app this function <em>will</em>
	 *         return <code>PlanningFolderSummarySoapDO</code> where the
	 *         release id and the release path are <code>null</code> to
	 *         indicate that user does not have the permission to view FRS data.
	 * @throws InvalidSessionFault
	 *             thrown if the session corresponding to the session handle is
	 *             invalid
	 * @throws NoSuchObjectFault
	 *             thrown if there is no object with this id
	 * @throws SystemFault
	 *             thrown if there was some system problem
	 * @throws PermissionDeniedFault
	 *             thrown if the user represented by the SessionHandle does not
	 *             have "View" permission for Tracker app
	 * @throws IllegalArgumentFault
	 *             thrown if a user specifies invalid arguments
	 */
	public PlanningFolderSummarySoapDO getPlanningFolderSummary(
			String sessionId, String planningFolderId)
			throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
			SystemFault, IllegalArgumentFault {
		try {
			checkAndSaveSessionId(sessionId);
			validateString("planningFolderId", planningFolderId);

			// Construct Planning Folder path
			FolderPath planningFolderPath = getFolderPath(planningFolderId);
			ProjectPath projectPath = planningFolderPath.getProjectPath();
			FolderPath appFolderPath = TrackerApplication
					.getApplicationFolder(projectPath);
			checkPermission(appFolderPath,
					TrackerAppFolderType.CATEGORY_VIEW.VIEW);

			// Two service calls are made, one for the effort summary and one for the folder
			// itself. Both results feed a single marshaled object.
			PlanningFolderSummaryList summaryList = getPlanning()
					.listPlanningFolderSummary(getSessionKey(),
							new PlanningFolderKey(planningFolderId));
			PlanningFolderDO planningFolderDO = getPlanning()
					.getPlanningFolderData(getSessionKey(), planningFolderPath);

			PlanningFolderSummarySoapDO result = PlanningFolderSummarySoapDOMarshaler
					.getInstance().rmiToSoap(summaryList, planningFolderDO);

			// determine if we will release FRS data to the actor
			FolderPath frsAppFolderPath = FrsApplication
					.getApplicationFolder(projectPath);
			try {
				checkPermission(frsAppFolderPath,
						FrsAppFolderType.CATEGORY_VIEW.VIEW);
			} catch (PermissionDeniedFault e) {
				// it means the user does not have view permission for FRS app.
				result.setReleaseId(null);
				result.setReleasePath(null);
			}

			return result;
		} catch (RBACPermissionDeniedException e) {
			throw new PermissionDeniedFault(e);
		} catch (NoSuchObjectException e) {
			throw new NoSuchObjectFault(e);
		} catch (SfSystemException e) {
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
	}

	/**
	 * @param sessionId
	 *            session identifier
	 * @param parentId
	 *            id of the planning folder or project. If a project id is used
	 *            we list all planning folders of this project.
	 * @param recursive
	 *            if true all child planning folders will be retrieved.
	 * @return an object of type <code>PlanningFolderSummarySoapList</code>.
	 *         See for more information the documentation for the method
	 *         <code>getPlanningFolderSummary()</code>. If a user has no "View"
	 *         permission for FRS app each row will have its release id and
	 *         release path set to <code>null</code> to indicate user does not
	 *         have the permission for FRS app.
	 * @throws InvalidSessionFault
	 *             thrown if the session corresponding to the session handle is
	 *             invalid
	 * @throws NoSuchObjectFault
	 *             thrown if there is no object with the <code>parentId</code>
	 * @throws SystemFault
	 *             thrown if there was some system problem
	 * @throws PermissionDeniedFault
	 *             thrown if the user represented by the SessionHandle does not
	 *             have "View" permission for Tracker app
	 * @throws IllegalArgumentFault
	 *             thrown if a user specifies invalid arguments
	 */
	public PlanningFolderSummarySoapList getPlanningFolderSummaryList(
			String sessionId, String parentId, boolean recursive)
			throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
			SystemFault, IllegalArgumentFault {
		try {
			checkAndSaveSessionId(sessionId);
			validateString("parentId", parentId);

			// Construct Planning Folder Path
			ProjectPath projectPath;
			FolderPath parentFolder = null;
			if (isProjectId(parentId)) {
				projectPath = getProjectPath(parentId);
				parentFolder = PlanningApplication
						.getApplicationFolder(projectPath);
			} else {
				parentFolder = getFolderPath(parentId);
				projectPath = parentFolder.getProjectPath();
			}

			FolderPath appFolderPath = TrackerApplication
					.getApplicationFolder(projectPath);
			checkPermission(appFolderPath,
					TrackerAppFolderType.CATEGORY_VIEW.VIEW);

			// Execute the method
			PlanningFolderList planningFolderList = getPlanning()
					.getPlanningFolderList(getSessionKey(), parentFolder, null,
							recursive);

			// determine if we will release FRS data to the actor
			FolderPath frsAppFolderPath = FrsApplication
					.getApplicationFolder(projectPath);
			// The FRS check is done once for the whole list rather than per row. The flag is then
			// applied to every row.
			boolean removeRelease = false;
			try {
				checkPermission(frsAppFolderPath,
						FrsAppFolderType.CATEGORY_VIEW.VIEW);
			} catch (PermissionDeniedFault e) {
				// it means the user does not have view permission for FRS app.
				removeRelease = true;
			}

			PlanningFolderSummarySoapList summarySoapList = new PlanningFolderSummarySoapList();
			List soapRows = new ArrayList();
			for (Iterator it = planningFolderList.iterator(); it.hasNext();) {
				PlanningFolderRow rmiRow = (PlanningFolderRow) it.next();
				// One summary call is made per listed folder, so the cost grows with the number of
				// rows. With recursive listing that includes every descendant.
				PlanningFolderSummaryList summaryList = getPlanning()
						.listPlanningFolderSummary(getSessionKey(),
								(PlanningFolderKey) rmiRow.getId());
				PlanningFolderSummarySoapRow summaryRow = PlanningFolderSummarySoapRowMarshaler
						.getInstance().rmiToSoap(summaryList, rmiRow);

				// the user does not have permission for FRS app
				if (removeRelease) {
					summaryRow.setReleaseId(null);
					summaryRow.setReleasePath(null);
				}

				soapRows.add(summaryRow);
			}

			// An empty folder list yields an empty array, not null.
			summarySoapList
					.setDataRows((PlanningFolderSummarySoapRow[]) soapRows
							.toArray(new PlanningFolderSummarySoapRow[0]));

			return summarySoapList;
		} catch (RBACPermissionDeniedException e) {
			throw new PermissionDeniedFault(e);
		} catch (SfSystemException e) {
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		} catch (SearchQuerySyntaxException e) {
			smLogger.error("Unexpected  SearchQuerySyntaxException", e);
			throw new SystemFault(e);
		} catch (RuntimeException e) {
			smLogger.error("Unexpected Runtime Exception", e);
			throw e;
		} catch (NoSuchObjectException e) {
			throw new NoSuchObjectFault(e);
		}
	}

	/**
	 * @param sessionId
	 *            session identifier
	 * @param planningFolderData
	 *            PlanningFolderSoapDO object whose field values will be used to
	 *            set the corresponding field values. The user might want to
	 *            perform a <code>getPlanningFolderData</code> first, change
	 *            the fields to be updated and then perform this function call.
	 * @throws InvalidSessionFault
	 *             thrown if the session corresponding to the session handle is
	 *             invalid
	 * @throws NoSuchObjectFault
	 *             thrown if there is no object with a planning folderId in
	 *             <code>planningFolderData<code>
	 * @throws SystemFault
	 *             thrown if there was some system problem
	 * @throws PermissionDeniedFault
	 *             thrown if the user represented by the SessionHandle does not
	 *             have edit permission for planning folders
	 * @throws IllegalArgumentFault
	 *             thrown if a user specifies invalid arguments or
	 *             <code>planningFolderData</code> is null
	 */
	public void setPlanningFolderData(String sessionId,
			PlanningFolderSoapDO planningFolderData) throws InvalidSessionFault,
			NoSuchObjectFault, PermissionDeniedFault, SystemFault,
			IllegalArgumentFault, VersionMismatchFault {
		try {
			checkAndSaveSessionId(sessionId);
			if (planningFolderData == null) {
				throw new IllegalArgumentFault("planningFolderData");
			}
			// check for invalid capacity
			validateCapacity(planningFolderData.getCapacity());
			PlanningFolderDO pfDO = (PlanningFolderDO) PlanningFolderSoapDOMarshaler
					.getInstance().soapToRmi(planningFolderData);
			// Editing is checked against the project derived from the path inside the submitted
			// object, not against a separately passed id.
			Operation editOperation = PlanningAppFolderType.CATEGORY_ADMIN.ADMIN;
			FolderPath pfPath = pfDO.getPath();
			ProjectPath projectPath = pfPath.getProjectPath();

			checkPermission(PlanningApplication
					.getApplicationFolder(projectPath), editOperation);

			// Optimistic locking applies here: a stale version in planningFolderData surfaces as
			// VersionMismatchFault.
			getPlanning().setPlanningFolderData(getSessionKey(), pfDO);
		} catch (VersionMismatchException e) {
			throw new VersionMismatchFault(e);
		} catch (NoSuchObjectException e) {
			throw new NoSuchObjectFault(e);
		} catch (SfSystemException e) {
			throw new SystemFault(e);
		} catch (FieldException e) {
			// should never happen since we are not dealing with custom
			// fields
			throw new SystemFault(e);
		} catch (InvalidFieldValueException e) {
			// should never happen since we are not dealing with custom
			// fields
			throw new SystemFault(e);
		}
	}

	/**
	 * @param sessionId
	 *            session identifier
	 * @param parentId
	 *            id of the planning folder or project. If a project id is used
	 *            we list all planning folders of this project.
	 * @param recursive
	 *            if true all child planning folders will be retrieved.
	 * @return List of type PlanningFolderSoapList. If a user has no "View"
	 *         permission for FRS app the release data is not included in the
	 *         list to indicate user does not have the permission in FRS app.
	 * @throws InvalidSessionFault
	 *             thrown if the session corresponding to the session handle is
	 *             invalid
	 * @throws NoSuchObjectFault
	 *             thrown if there is no object with the <code>parentId</code>
	 * @throws SystemFault
	 *             thrown if there was some system problem
	 * @throws PermissionDeniedFault
	 *             thrown if the user represented by the SessionHandle does not
	 *             have "View" permission for Tracker app
	 * @throws IllegalArgumentFault
	 *             thrown if a user specifies invalid arguments
	 */
	public PlanningFolderSoapList getPlanningFolderList(String sessionId,
			String parentId, boolean recursive) throws InvalidSessionFault,
			NoSuchObjectFault, PermissionDeniedFault, SystemFault,
			IllegalArgumentFault {
		try {
			checkAndSaveSessionId(sessionId);
			validateString("parentId", parentId);

			// Construct Planning Folder Path
			ProjectPath projectPath;
			FolderPath parentFolder = null;
			if (isProjectId(parentId)) {
				projectPath = getProjectPath(parentId);
				parentFolder = PlanningApplication
						.getApplicationFolder(projectPath);
			} else {
				parentFolder = getFolderPath(parentId);
				projectPath = parentFolder.getProjectPath();
			}

			FolderPath appFolderPath = TrackerApplication
					.getApplicationFolder(projectPath);
			checkPermission(appFolderPath,
					TrackerAppFolderType.CATEGORY_VIEW.VIEW);

			PlanningFolderList planningFolderList = null;
			// determine if we will release FRS data to the actor
			FolderPath frsAppFolderPath = FrsApplication
					.getApplicationFolder(projectPath);
			// The FRS permission decides which listing call runs. The two calls differ only in the
			// fifth argument, true when FRS View is granted and false when it is denied.
			try {
				checkPermission(frsAppFolderPath,
						FrsAppFolderType.CATEGORY_VIEW.VIEW);
				planningFolderList = getPlanning()
						.getPlanningFolderList(getSessionKey(), parentFolder,
								null, recursive, true, false);
			} catch (PermissionDeniedFault e) {
				// it means the user does not have view permission for FRS app
				planningFolderList = getPlanning().getPlanningFolderList(
						getSessionKey(), parentFolder, null, recursive, false,
						false);
			}

			return (PlanningFolderSoapList) PlanningFolderSoapListMarshaler
					.getInstance().rmiToSoap(planningFolderList);
		} catch (RBACPermissionDeniedException e) {
			throw new PermissionDeniedFault(e);
		} catch (SfSystemException e) {
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		} catch (SearchQuerySyntaxException e) {
			smLogger.error("Unexpected  SearchQuerySyntaxException", e);
			throw new SystemFault(e);
		} catch (RuntimeException e) {
			smLogger.error("Unexpected Runtime Exception", e);
			throw e;
		}
	}

	/**
	 * @param sessionId
	 *            session identifier
	 * @param parentId
	 *            id of the planning folder or project.
	 * @param filters
	 *            filters to apply to the artifacts. If filters = null then we
	 *            return all artifacts in the planning folder.
	 * @param recursive
	 *            if true the artifacts of all child planning folders of the
	 *            specified planning folder will be retrieved.
	 * @return List of type ArtifactsInPlanningFolderSoapList
	 * @throws InvalidSessionFault
	 *             thrown if the session corresponding to the session handle is
	 *             invalid
	 * @throws NoSuchObjectFault
	 *             thrown if there is no object with a planning folderId
	 * @throws SystemFault
	 *             thrown if there was some system problem
	 * @throws PermissionDeniedFault
	 *             thrown if the user represented by the SessionHandle does not
	 *             have "View" permission for Tracker app
	 * @throws InvalidFilterFault
	 *             thrown if invalid user filters are used
	 * @throws IllegalArgumentFault
	 *             thrown if a user specifies invalid arguments (like a filter
	 *             name that does not exist)
	 */
	public ArtifactsInPlanningFolderSoapList getArtifactListInPlanningFolder(
			String sessionId, String parentId, SoapFilter[] filters,
			boolean recursive) throws InvalidSessionFault, NoSuchObjectFault,
			PermissionDeniedFault, SystemFault, InvalidFilterFault,
			IllegalArgumentFault {
		try {
			checkAndSaveSessionId(sessionId);
			validateString("planningFolderId", parentId);

			// check for project key and path existence first
			ProjectPath projectPath = null;
			ProjectKey projectKey = null;
			FolderDO folderData = null;
			boolean isProject = false;
			// For a project id the project key comes from the id itself. For a planning folder it
			// is read from the folder's data, which also supplies the path needed for recursive
			// filtering.
			if (isProjectId(parentId)) {
				isProject = true;
				projectPath = getProjectPath(parentId);
				projectKey = new ProjectKey(parentId);
			} else {
				isProject = false;
				projectPath = getFolderPath(parentId).getProjectPath();
				SfMain sfMain = (SfMain) ClientSideApiStubFactory
						.getClientSideApiStub(SfMain.class);
				folderData = sfMain.getFolderData(getSessionKey(),
						new PlanningFolderKey(parentId));
				projectKey = folderData.getProjectId();
			}

			FolderPath appFolderPath = TrackerApplication
					.getApplicationFolder(projectPath);

			checkPermission(appFolderPath,
					TrackerAppFolderType.CATEGORY_VIEW.VIEW);

			// The caller's filters are ANDed with a planning folder restriction. The restriction
			// can therefore only narrow what the filters select, never widen it.
			FilterAndCombiner combinedFilter = new FilterAndCombiner();
			combinedFilter.add(TrackerFilterUtils.marshalFilters(
					getSessionKey(), filters));
			// For a project id, a fixed equals-filter on the planning folder id column is used in
			// place of a folder id.
			if (isProject) {
				combinedFilter
						.add(StringFilter
								.newEqualsFilter(
										ArtifactDetailListFilter.PLANNING_FOLDER_ID,
										""));
			} else {
				// recursive is consulted only for a planning folder parent. It has no effect when
				// parentId is a project.
				if (recursive) {
					// add filter on all child planning folder ids
					combinedFilter.add(getPlanningFolderRecursiveFilter(
							parentId, folderData.getPath()));
				} else {
					combinedFilter
							.add(StringFilter
									.newEqualsFilter(
											ArtifactDetailListFilter.PLANNING_FOLDER_ID,
											parentId));
				}
			}

			// The set stays null when FRS View is granted. A set without the release columns is
			// passed only when that permission is denied.
			Set selectedColumnsCollection = null;
			// determine if we will release FRS data to the actor
			FolderPath frsAppFolderPath = FrsApplication
					.getApplicationFolder(projectPath);
			try {
				checkPermission(frsAppFolderPath,
						FrsAppFolderType.CATEGORY_VIEW.VIEW);
			} catch (PermissionDeniedFault e) {
				// only for the case where the user does not have view
				// permission on FRS app.
				// the release columns are left out of the selected columns
				selectedColumnsCollection = getColumnsForArtifactsInPlanningFolder(false);
			}

			ArtifactDetailList artifacts = getTracker()
					.listArtifactsDetailed(getSessionKey(), projectKey,
							combinedFilter, false, selectedColumnsCollection);

			return (ArtifactsInPlanningFolderSoapList) ArtifactsInPlanningFolderSoapListMarshaler
					.getInstance(getSessionKey()).rmiToSoap(artifacts);
		} catch (SfSystemException e) {
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		} catch (NoSuchObjectException e) {
			throw new NoSuchObjectFault(e);
		} catch (RuntimeException e) {
			smLogger.error("Unexpected Runtime Exception", e);
			throw e;
		} catch (SearchQuerySyntaxException e) {
			throw new SystemFault(e);
		} catch (RBACPermissionDeniedException e) {
			throw new PermissionDeniedFault(e);
		}
	}

	/**
	 * @param sessionId
	 *            session identifier
	 * @param planningFolderId
	 *            the planning folder id for which artifact list is to be
	 *            retrieved
	 * @return List of type RankedArtifactSoapList
	 * @throws InvalidSessionFault
	 *             thrown if the session corresponding to the session handle is
	 *             invalid
	 * @throws NoSuchObjectFault
	 *             thrown if there is no object with id
	 *             <code>planningFolderId</code>
	 * @throws SystemFault
	 *             thrown if there was some system problem
	 * @throws PermissionDeniedFault
	 *             thrown if the user represented by the SessionHandle does not
	 *             have the permission to list the artifacts
	 * @throws InvalidFilterFault
	 *             thrown if invalid user filters are used
	 * @throws IllegalArgumentFault
	 *             thrown if a user specifies invalid arguments
	 */

	public RankedArtifactSoapList getRankedArtifactList(String sessionId,
			String planningFolderId) throws InvalidSessionFault,
			NoSuchObjectFault, PermissionDeniedFault, SystemFault,
			InvalidFilterFault, IllegalArgumentFault {
		try {
			checkAndSaveSessionId(sessionId);
			validateString("planningFolderId", planningFolderId);

			ProjectPath projectPath = getFolderPath(planningFolderId).getProjectPath();
			checkPermission(TrackerApplication.getApplicationFolder(projectPath),
					TrackerAppFolderType.CATEGORY_VIEW.VIEW);
			// get all fields (release data only if the user may view the FRS app)
			boolean includeRelease = getSfMain().hasPermission(getSessionKey(),
					FrsApplication.getApplicationFolder(projectPath),
					FrsAppFolderType.CATEGORY_VIEW.VIEW);
			ArtifactDetailList artifacts = getTracker()
					.listArtifactsInPlanningFolder(getSessionKey(),
							new PlanningFolderKey(planningFolderId),
							getColumnsForArtifactsInPlanningFolder(includeRelease), null,
							true, true, false, true);

			return (RankedArtifactSoapList) RankedArtifactSoapListMarshaler
					.getInstance(getSessionKey()).rmiToSoap(artifacts);
		} catch (SfSystemException e) {
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		} catch (NoSuchObjectException e) {
			throw new NoSuchObjectFault(e);
		} catch (RuntimeException e) {
			smLogger.error("Unexpected Runtime Exception", e);
			throw e;
		} catch (SearchQuerySyntaxException e) {
			throw new SystemFault(e);
		} catch (RBACPermissionDeniedException e) {
			throw new PermissionDeniedFault(e);
		}
	}

	// Filter matching the given planning folder and all its child planning
	// folders
	private Filter getPlanningFolderRecursiveFilter(String planningFolderId,
			FolderPath planningFolderPath) throws InvalidSessionFault,
			SearchQuerySyntaxException, RBACPermissionDeniedException {
		// The listing is recursive, so the IN filter covers every descendant and not only the
		// direct children.
		PlanningFolderList childPlanningFoldersList = getPlanning()
				.getPlanningFolderList(getSessionKey(), planningFolderPath,
						null, true, true, false);
		int idsIndex = 0;
		// The array gets one slot more than the number of descendants so that the folder itself
		// fits at the end. For example, three descendants give four ids, with planningFolderId
		// last.
		String[] ids = new String[childPlanningFoldersList.getRowCount() + 1];
		Iterator it = childPlanningFoldersList.iterator();
		while (it.hasNext()) {
			ids[idsIndex++] = ((PlanningFolderRow) it.next()).getId().getGuid();
		}
		ids[idsIndex++] = planningFolderId;

		// All ids go into a single IN filter. Its size therefore grows with the depth and breadth
		// of the subtree.
		return StringFilter.newInFilter(
				ArtifactDetailListFilter.PLANNING_FOLDER_ID, ids);

	}

	/**
	 * @param sessionId
	 *            session Handle
	 * @param planningFolderId
	 *            planningFolderId of the planning folder to be moved
	 * @param destParentId
	 *            id of the new parent. When the destParentId is a project id,
	 *            the planning folder is moved to the top level
	 * @throws InvalidSessionFault
	 *             Thrown if the session corresponding to the session handle is
	 *             invalid
	 * @throws PermissionDeniedFault
	 *             thrown if the user represented by the SessionHandle doesn't
	 *             have the permission to edit planning folders
	 * @throws SystemFault
	 *             thrown if there was some server system problem
	 * @throws PlanningFolderRuleViolationFault
	 * 
	 * 
	 */

	public PlanningFolderSoapDO movePlanningFolder(String sessionId,
			String planningFolderId, String destParentId)
			throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault,
			SystemFault, IllegalArgumentFault, PlanningFolderRuleViolationFault {
		try {
			checkAndSaveSessionId(sessionId);
			validateString("planningFolderId", planningFolderId);
			validateString("destParentId", destParentId);
			FolderPath planningFolderPath = getFolderPath(planningFolderId);
			ProjectPath projectPath = planningFolderPath.getProjectPath();

			// check for admin permission for planning
			FolderPath appFolderPath = PlanningApplication
					.getApplicationFolder(projectPath);
			// Admin permission is checked on the source project's planning app. No separate
			// permission check is made on the destination.
			checkPermission(appFolderPath,
					PlanningAppFolderType.CATEGORY_ADMIN.ADMIN);

			// Get the destination planning folder path
			FolderPath destPlanningFolderPath;
			if (isProjectId(destParentId)) {
				// A project id as destination means the folder is moved to the top level, directly
				// under the planning application folder.
				destPlanningFolderPath = appFolderPath;
			} else {
				destPlanningFolderPath = getFolderPath(destParentId);
			}

			getPlanning().movePlanningFolder(getSessionKey(),
					planningFolderPath, destPlanningFolderPath);

			// get new planning data
			PlanningFolderDO newDO = getPlanning().getPlanningFolderData(
					getSessionKey(),
					new FolderPath(destPlanningFolderPath, planningFolderPath
							.getFolderName()));

			return (PlanningFolderSoapDO) PlanningFolderSoapDOMarshaler
					.getInstance().rmiToSoap(newDO);
		} catch (SfSystemException e) {
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		} catch (RuntimeException e) {
			smLogger.error("Unexpected Runtime Exception", e);
			throw e;
		} catch (RBACPermissionDeniedException e) {
			throw new PermissionDeniedFault(e);
		} catch (PlanningFolderRuleViolationException e) {
			throw new PlanningFolderRuleViolationFault(e);
		}

	}

	/**
	 * @param sessionId
	 *            session identifier
	 * @param parentId
	 *            parent planning folder id or project Id
	 * @param planningFolderIds
	 *            ordered planning folder ids to be set as order. They must
	 *            belong to the correct parent id
	 * @throws InvalidSessionFault
	 *             thrown if the session corresponding to the session handle is
	 *             invalid
	 * @throws NoSuchObjectFault
	 *             thrown if there is no object with a planningFolderId
	 * @throws PermissionDeniedFault
	 *             thrown if the user represented by the SessionHandle does not
	 *             have the permission to edit planning folders
	 * @throws SystemFault
	 *             thrown if there was some system problem
	 * @throws IllegalArgumentFault
	 *             thrown if a user specifies invalid arguments
	 */
	public void reorderPlanningFolders(String sessionId, String parentId,
			String[] planningFolderIds) throws InvalidSessionFault,
			NoSuchObjectFault, PermissionDeniedFault, SystemFault,
			IllegalArgumentFault {
		try {
			checkAndSaveSessionId(sessionId);
			validateString("parentId", parentId);
			// A null array is rejected, but an empty array is passed through to the service
			// unchanged.
			if (planningFolderIds == null) {
				throw new IllegalArgumentFault("planningFolderIds");
			}
			FolderPath parentFolderPath;
			FolderPath appFolderPath;
			if (isProjectId(parentId)) {
				ProjectPath projectPath = getProjectPath(parentId);
				parentFolderPath = PlanningApplication
						.getApplicationFolder(projectPath);
				// For a project parent, the folder being reordered and the folder whose permission
				// is checked are the same planning application folder.
				appFolderPath = parentFolderPath;
			} else {
				parentFolderPath = getFolderPath(parentId);
				appFolderPath = PlanningApplication
						.getApplicationFolder(parentFolderPath.getProjectPath());
			}

			// check for admin permission for planning
			checkPermission(appFolderPath,
					PlanningAppFolderType.CATEGORY_ADMIN.ADMIN);

			// The keys keep the caller's order, which is the display order that gets stored.
			// Entries are not checked here for duplicates or null.
			PlanningFolderKey[] planningFolderKeys = new PlanningFolderKey[planningFolderIds.length];

			for (int i = 0; i < planningFolderIds.length; i++) {
				String planningFolderId = planningFolderIds[i];
				planningFolderKeys[i] = new PlanningFolderKey(planningFolderId);
			}

			getPlanning().setPlanningFolderDisplayOrder(getSessionKey(),
					parentFolderPath, planningFolderKeys);

		} catch (SfSystemException e) {
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		} catch (RuntimeException e) {
			smLogger.error("Unexpected Runtime Exception", e);
			throw e;
		}
	}

	/**
	 * @param sessionId
	 *            session identifier
	 * @param planningFolderId
	 *            id of the planning folder to be deleted
	 * @throws InvalidSessionFault
	 *             thrown if session is invalid
	 * @throws PermissionDeniedFault
	 *             thrown if the user represented by the SessionHandle doesn't
	 *             have the permission to delete planning folders
	 * @throws NoSuchObjectFault
	 *             thrown if there is no object with id
	 *             <code>planningFolder</code>
	 * @throws SystemFault
	 *             thrown if there was some system problem
	 * @throws IllegalArgumentFault
	 *             thrown if a user specifies invalid arguments
	 * @throws VersionMismatchFault
	 *             thrown if the version of the planning folder in the database
	 *             does not match the one retrieved by the user
	 * @throws PlanningFolderRuleViolationFault
	 * 
	 */

	public void deletePlanningFolder(String sessionId, String planningFolderId)
			throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault,
			SystemFault, IllegalArgumentFault, VersionMismatchFault,
			PlanningFolderRuleViolationFault {
		try {
			checkAndSaveSessionId(sessionId);
			validateString("planningFolderId", planningFolderId);
			// Get the planning folder path
			FolderPath planningFolderPath = getFolderPath(planningFolderId);
			// checking for permissions
			ProjectPath projectPath = planningFolderPath.getProjectPath();

			FolderPath appFolderPath = PlanningApplication
					.getApplicationFolder(projectPath);
			// Deletion needs the DELETE operation, unlike create, edit and move, which need ADMIN.
			checkPermission(appFolderPath,
					PlanningAppFolderType.CATEGORY_DELETE.DELETE);

			getPlanning().deletePlanningFolder(getSessionKey(),
					planningFolderPath);

		} catch (SfSystemException e) {
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		} catch (RBACPermissionDeniedException e) {
			throw new PermissionDeniedFault(e);
		} catch (NoSuchObjectException e) {
			throw new NoSuchObjectFault(e);
		} catch (VersionMismatchException e) {
			throw new VersionMismatchFault(e);
		} catch (PlanningFolderRuleViolationException e) {
			throw new PlanningFolderRuleViolationFault(e);
		}

	}

	/**
	 * @param sessionId
	 *            session identifier
	 * @param projectId
	 *            Id of the project for which planning status values are set.
	 * @param statusValues
	 *            Array of PlanningStatusValueSoapDO objects containing all the
	 *            values in one array.
	 * @throws NoSuchObjectFault
	 *             thrown if there is no object with id <code>projectId</code>
	 * @throws InvalidSessionFault
	 *             thrown if session is invalid
	 * @throws PermissionDeniedFault
	 *             thrown if the user represented by the SessionHandle doesn't
	 *             have the permission to edit status values
	 * @throws VersionMismatchFault
	 *             thrown if the version of the status field in the database
	 *             does not match the one retrieved by the user
	 * @throws IllegalArgumentFault
	 *             thrown if a user specifies invalid arguments
	 * @throws InvalidOperationFault
	 * @throws SystemFault
	 *             thrown if there was some system problem
	 * @throws DependencyViolationFault
	 */
	public void setPlanningStatusValues(String sessionId, String projectId,
			PlanningStatusValueSoapDO[] statusValues)
			throws NoSuchObjectFault, InvalidSessionFault,
			PermissionDeniedFault, VersionMismatchFault, IllegalArgumentFault,
			InvalidOperationFault, SystemFault, DependencyViolationFault {
		try {
			checkAndSaveSessionId(sessionId);

			ProjectPath projectPath = getProjectPath(projectId);

			FolderPath appFolderPath = PlanningApplication
					.getApplicationFolder(projectPath);
			// The folder key is resolved before the permission check, so an unknown project or
			// folder fails first.
			FolderKey appFolderKey = getSfMain().getFolderKey(getSessionKey(),
					appFolderPath);

			checkPermission(appFolderPath,
					PlanningAppFolderType.CATEGORY_ADMIN.ADMIN);

			// Get RMI object for status field
			FieldDO statusRmiDO = getSfMain().getFieldData(getSessionKey(),
					appFolderKey, "Status");

			// Populate the field values
			int valueCount = statusValues == null ? 0 : statusValues.length;
			if (valueCount != 0) {
				FieldValueDO[] rmiFieldValues = new FieldValueDO[valueCount];
				for (int i = 0; i < valueCount; i++) {
					// Each value is converted independently. The order of the submitted array is
					// kept in the field's value list.
					rmiFieldValues[i] = (FieldValueDO) PlanningStatusValueSoapDOMarshaler
							.getInstance().soapToRmi(statusValues[i]);
				}
				statusRmiDO.setFieldValues(rmiFieldValues);
			}
			// Update field value data values
			getPlanning().setFieldData(getSessionKey(), statusRmiDO);
		} catch (VersionMismatchException e) {
			throw new VersionMismatchFault(e);
		} catch (FieldException e) {
			throw new IllegalArgumentFault(FaultSummary.ILLEGAL_FIELD_VALUE, e);
		} catch (FieldValueAlreadyExistsException e) {
			throw new IllegalArgumentFault(FaultSummary.DUPLICATE_FIELD_VALUE,
					e);
		} catch (ObjectAlreadyExistsException e) {
			throw new IllegalArgumentFault(FaultSummary.DUPLICATE_FIELD, e);
		} catch (FieldValueRequiredException e) {
			throw new IllegalArgumentFault(FaultSummary.REQUIRED_FIELD_MISSING,
					e);
		} catch (InvalidFieldValueException e) {
			throw new IllegalArgumentFault(FaultSummary.INVALID_FIELD_VALUE, e);
		} catch (InvalidDefaultFieldValueException e) {
			throw new IllegalArgumentFault(FaultSummary.INVALID_DEFAULT_VALUE,
					e);
		} catch (DisabledAndRequiredException e) {
			throw new IllegalArgumentFault(
					FaultSummary.INVALID_FIELD_OPTIONS_REQUIRED_DISABLED, e);
		} catch (FieldValueLengthException e) {
			throw new IllegalArgumentFault(
					FaultSummary.INVALID_FIELD_VALUE_LENGTH, e);
		} catch (CannotDisableFieldException e) {
			throw new InvalidOperationFault(
					FaultSummary.INVALID_OPTION_DISABLE_RESERVED_FIELD, e);
		} catch (FieldValueInUseException e) {
			throw new InvalidOperationFault(
					FaultSummary.INVALID_OPTION_DISABLE_IN_USE_FIELD, e);
		} catch (InvalidFieldUserFilterException e) {
			throw new IllegalArgumentFault(
					FaultSummary.INVALID_FIELD_USER_CONTEXT, e);
		} catch (InvalidFieldPatternException e) {
			throw new IllegalArgumentFault(
					FaultSummary.INVALID_FIELD_PATTERN, e);
		} catch (InvalidFlagFieldHierarchyException e) {
			throw new InvalidOperationFault(
					FaultSummary.INVALID_OPTION_FLAG_FIELD_HIERARCHY, e);
		} catch (NoSuchObjectException e) {
			throw new NoSuchObjectFault(e);
		} catch (DependencyViolationException e) {
			throw new DependencyViolationFault(e);
		} catch (SfSystemException e) {
			throw new SystemFault(e);
		} catch (InvalidParentFieldException e) {
			throw new IllegalArgumentFault(FaultSummary.INVALID_PARENT_FIELD, e);
		}
	}

	/**
	 * @param sessionId
	 *            session identifier
	 * @param projectId
	 *            Id of the project for which planning status values are wanted.
	 * @return Status values, an array of PlanningStatusValueSoapDO objects
	 *         containing all the values in one array.
	 * @throws NoSuchObjectFault
	 *             thrown if there is no object with id <code>projectId</code>
	 * @throws SystemFault
	 *             thrown if there was some system problem
	 * @throws InvalidSessionFault
	 *             thrown if the session corresponding to the session handle is
	 *             invalid
	 * @throws PermissionDeniedFault
	 *             thrown if the user represented by the SessionHandle does not
	 *             have "View" permission for tracker app.
	 */
	public PlanningStatusValueSoapDO[] getPlanningStatusValues(String sessionId,
			String projectId) throws NoSuchObjectFault, InvalidSessionFault,
			PermissionDeniedFault, SystemFault {
		checkAndSaveSessionId(sessionId);
		ProjectPath projectPath = getProjectPath(projectId);
		// checking permission on tracker app first;
		FolderPath trackerAppFolderPath = TrackerApplication
				.getApplicationFolder(projectPath);
		// Reading status values needs only tracker View, whereas setting them needs planning
		// ADMIN.
		checkPermission(trackerAppFolderPath,
				TrackerAppFolderType.CATEGORY_VIEW.VIEW);

		FolderPath appFolderPath = PlanningApplication
				.getApplicationFolder(projectPath);

		FolderKey appFolderKey = getSfMain().getFolderKey(getSessionKey(),
				appFolderPath);

		// Get RMI object for status field
		FieldDO statusRmiDO = null;
		try {
			statusRmiDO = getSfMain().getFieldData(getSessionKey(),
					appFolderKey, "Status");
		} catch (NoSuchObjectException e) {
			throw new NoSuchObjectFault(e);
		}

		// When the field or its values are missing, null is returned rather than an empty array.
		if (statusRmiDO != null && statusRmiDO.getFieldValues() != null) {
			FieldValueDO[] rmiFieldValues = statusRmiDO.getFieldValues();
			PlanningStatusValueSoapDO[] soapFieldValues = new PlanningStatusValueSoapDO[rmiFieldValues.length];

			for (int i = 0; i < rmiFieldValues.length; i++) {
				soapFieldValues[i] = (PlanningStatusValueSoapDO) PlanningStatusValueSoapDOMarshaler
						.getInstance().rmiToSoap(statusRmiDO.getFieldValues()[i]);
			}
			return soapFieldValues;
		} else {
			return null;
		}
	}

	// Columns selected when listing the artifacts in a planning folder; the
	// release columns are only included if includeRelease is true.

	private Set getColumnsForArtifactsInPlanningFolder(boolean includeRelease) {
		// A HashSet is used, so the column order is not preserved. Only membership matters to the
		// caller.
		Set selectedColumns = new HashSet();

		selectedColumns.add("id");
		selectedColumns.add("priority");
		selectedColumns.add("projectPathString");
		selectedColumns.add("projectTitle");
		selectedColumns.add("projectId");
		selectedColumns.add("folderPathString");
		selectedColumns.add("folderTitle");
		selectedColumns.add("folderId");
		selectedColumns.add("title");
		selectedColumns.add("description");
		selectedColumns.add("artifactGroup");
		selectedColumns.add("status");
		selectedColumns.add("statusClass");
		selectedColumns.add("category");
		selectedColumns.add("customer");
		selectedColumns.add("submittedByUsername");
		selectedColumns.add("submittedByFullname");
		selectedColumns.add("submittedDate");
		selectedColumns.add("closeDate");
		selectedColumns.add("assignedToUsername");
		selectedColumns.add("assignedToFullname");
		selectedColumns.add("lastModifiedDate");
		selectedColumns.add("estimatedEffort");
		selectedColumns.add("actualEffort");
		selectedColumns.add("remainingEffort");
		selectedColumns.add("autosumming");
		selectedColumns.add("points");
		// These four release columns are the only ones that depend on FRS access. All other
		// columns are always selected.
		if (includeRelease) {
			selectedColumns.add("reportedInReleaseId");
			selectedColumns.add("reportedInReleaseTitle");
			selectedColumns.add("resolvedInReleaseId");
			selectedColumns.add("resolvedInReleaseTitle");
		}
		selectedColumns.add("version");
		selectedColumns.add("planningFolderId");
		selectedColumns.add("planningFolderTitle");
		selectedColumns.add("dependencyParent");
		selectedColumns.add("dependencyChildren");
		selectedColumns.add("trackerIcon");

		return selectedColumns;

	}

	/**
	 * Returns capacity unchanged when it is zero or greater, or when it is -1, which marks an
	 * unset capacity. For example, 0 and -1 pass, while -2 throws.
	 */
	private int validateCapacity(int capacity) throws IllegalArgumentFault {
		// capacity should not be negative, except for the unset value (-1)
		if (capacity < 0 && capacity != -1) {
			throw new IllegalArgumentFault("capacity",
					"capacity should be a positive integer or "
							+ "-1 for unset capacity");
		}
		return capacity;
	}
}
