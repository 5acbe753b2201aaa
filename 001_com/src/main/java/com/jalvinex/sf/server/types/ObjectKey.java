package com.jalvinex.sf.server.types;

import java.lang.reflect.InvocationTargetException;

/**
 * Key of a platform object. The object's type is told by the letters that start its id
 * ("proj1001" is a project); see ObjectType.
 */
public abstract class ObjectKey extends GuidKey {
  protected ObjectKey(String guid) {
    super(guid);
  }

  /**
   * @return the type that the id's prefix names
   * @throws IllegalArgumentException if the prefix names no type
   */
  public ObjectType getObjectType() {
    // The type comes from the id, not the key class: an ItemKey holding "artf1001" reports
    // ARTIFACT.
    return ObjectType.findObjectTypeForId(getGuid());
  }

  /**
   * Makes the key of the right class for an object id.
   *
   * @param id an object id such as "proj1001"
   * @return the key
   * @throws IllegalArgumentException if the id's prefix names no type
   */
  public static ObjectKey createObjectKey(String id) {
    Class<?> keyClass = ObjectType.findObjectTypeForId(id).getKeyClass();
    try {
      // The key class needs a public constructor taking one String.
      return (ObjectKey) keyClass.getConstructor(String.class).newInstance(id);
    } catch (InvocationTargetException e) {
      throw new IllegalArgumentException("Cannot make a key for " + id, e.getCause());
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException("Cannot make a key for " + id, e);
    }
  }
}
