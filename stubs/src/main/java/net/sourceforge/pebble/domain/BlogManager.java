/*
 * Stands in for the Pebble blog engine's blog manager. Each blog is a folder of the data folder
 * named after the blog id; the manager hands out one Blog object per id.
 */
package net.sourceforge.pebble.domain;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.pebble.PebbleContext;

public class BlogManager {
  private static final BlogManager smInstance = new BlogManager();

  private final Map<String, Blog> mBlogs = new HashMap<String, Blog>();

  private BlogManager() {
  }

  public static BlogManager getInstance() {
    return smInstance;
  }

  /**
   * Makes the blog's folder if it has none yet.
   */
  public synchronized void addBlog(String blogId) {
    folder(blogId).mkdirs();
  }

  /**
   * Returns the blog, or null when no blog has that id.
   */
  public synchronized Blog getBlog(String blogId) {
    if (blogId == null) {
      return null;
    }
    Blog blog = mBlogs.get(blogId);
    if (blog == null && folder(blogId).isDirectory()) {
      blog = new Blog(blogId, folder(blogId));
      mBlogs.put(blogId, blog);
    }
    return blog;
  }

  /**
   * Returns a new list of all blogs.
   */
  public synchronized Collection<Blog> getBlogs() {
    List<Blog> blogs = new ArrayList<Blog>();
    File[] folders = new File(PebbleContext.getInstance().getConfiguration().getDataDirectory())
        .listFiles();
    if (folders != null) {
      for (File folder : folders) {
        if (folder.isDirectory()) {
          blogs.add(getBlog(folder.getName()));
        }
      }
    }
    return blogs;
  }

  private File folder(String blogId) {
    return new File(PebbleContext.getInstance().getConfiguration().getDataDirectory(), blogId);
  }
}
