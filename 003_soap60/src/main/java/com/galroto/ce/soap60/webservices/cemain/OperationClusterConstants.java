package com.galroto.ce.soap60.webservices.cemain;

import com.jalvinex.sf.server.services.pluggable.IntegratedApplicationConstants;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The operation clusters a role may hold. A cluster is named "&lt;application&gt;_&lt;category&gt;"
 * and holds the operations of that category on the application's objects; the category "admin"
 * holds all of them. An integrated application's permissions are the clusters
 * "pluggable_&lt;permission&gt;".
 * <p>
 * A cluster applies to everything it covers (resource kind and value "*") or, if its application
 * keeps folders, to one folder (kind "folder", the value being the folder's path below the
 * project). The clusters of the project and of roles belong to a project or the site as a whole:
 * they are "star-star" clusters, which never take a folder.
 */
public class OperationClusterConstants {

  /** Resource kind (and value) of a cluster that applies to everything it covers. */
  public static final String RESOURCE_ALL = "*";
  /** Resource kind of a cluster that applies to one folder. */
  public static final String RESOURCE_FOLDER = "folder";

  /**
   * Every application gets one cluster per category, so "tracker" yields five names, tracker_view
   * through tracker_admin. A category added here is added to every application at once.
   */
  private static final List<String> CATEGORIES =
      Arrays.asList("view", "create", "edit", "delete", "admin");
  /**
   * These two applications give the star-star clusters, 2 x 5 = 10 names, which never take a
   * folder.
   */
  private static final List<String> STAR_STAR_APPLICATIONS = Arrays.asList("project", "rbac");
  /**
   * These eight applications give the folder clusters, 8 x 5 = 40 names.
   */
  private static final List<String> FOLDER_APPLICATIONS = Arrays.asList("tracker", "taskmgr",
      "docman", "scm", "frs", "discussion", "planning", "wiki");
  private static final String PLUGGABLE_PREFIX =
      IntegratedApplicationConstants.PERMISSION_CLUSTER_NAME + "_";

  /**
   * Static fields initialize in textual order, so CATEGORIES must stay declared above these lines.
   * If it were moved below, clusters() would find it null and class loading would fail.
   */
  private static final Set<String> smStarStarClusters = clusters(STAR_STAR_APPLICATIONS);
  private static final Set<String> smFolderClusters = clusters(FOLDER_APPLICATIONS);

  private OperationClusterConstants() {
  }

  private static Set<String> clusters(List<String> applications) {
    Set<String> clusters = new HashSet<String>();
    for (String application : applications) {
      for (String category : CATEGORIES) {
        clusters.add(application + "_" + category);
      }
    }
    return clusters;
  }

  /**
   * A null name is rejected. A pluggable name passes on its prefix plus at least one character,
   * without checking the rest. The bare prefix is rejected.
   */
  public static boolean isValidClusterName(String cluster) {
    return isStarStarCluster(cluster) || smFolderClusters.contains(cluster)
        || (cluster != null && cluster.startsWith(PLUGGABLE_PREFIX)
            && cluster.length() > PLUGGABLE_PREFIX.length());
  }

  /**
   * @return true for a cluster of a project or the site as a whole, which never takes a folder
   */
  public static boolean isStarStarCluster(String cluster) {
    return smStarStarClusters.contains(cluster);
  }

  /**
   * @param folderSpecified whether the cluster is to apply to one folder
   * @return the resource kind: RESOURCE_FOLDER for a folder cluster given a folder, otherwise
   *         RESOURCE_ALL
   */
  public static String getClusterResource(String cluster, boolean folderSpecified) {
    // Only star-star clusters ignore folderSpecified; every other name, pluggable ones included,
    // gets RESOURCE_FOLDER when a folder is given.
    return folderSpecified && !isStarStarCluster(cluster) ? RESOURCE_FOLDER : RESOURCE_ALL;
  }
}
