/*
 * Describes one replica of a repository as a folder row, adding health, status, the managing user,
 * the URL and a checkout command to the fields inherited from FolderSoapRow. registerTypeMappings
 * registers this class under the QName from SfQName, then the parent row type, so the inherited
 * fields are covered by the same call.
 */
package com.galroto.ce.soap60.webservices.scm;

import com.galroto.ce.soap60.types.SfQName;
import com.galroto.ce.soap60.webservices.cemain.FolderSoapRow;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * A repository on one of its replica servers, shown as a child folder of the master repository.
 */
public class ReplicatedRepositorySoapRow extends FolderSoapRow implements Serializable {

  /**
   * Health and status are free strings; nothing here restricts their values.
   */
  private String mHealth;
  private String mStatus;
  /**
   * The managing user is held both by username and by full name; nothing here checks that the two
   * agree.
   */
  private String mManagedByUsername;
  private String mManagedByFullName;
  /**
   * Stored as given; nothing here checks the format of either the URL or the checkout command.
   */
  private String mUrl;
  private String mCheckoutCommand;

  public String getHealth() {
    return mHealth;
  }

  public void setHealth(String health) {
    mHealth = health;
  }

  public String getStatus() {
    return mStatus;
  }

  public void setStatus(String status) {
    mStatus = status;
  }

  public String getManagedByUsername() {
    return mManagedByUsername;
  }

  public void setManagedByUsername(String managedByUsername) {
    mManagedByUsername = managedByUsername;
  }

  public String getManagedByFullName() {
    return mManagedByFullName;
  }

  public void setManagedByFullName(String managedByFullName) {
    mManagedByFullName = managedByFullName;
  }

  public String getUrl() {
    return mUrl;
  }

  public void setUrl(String url) {
    mUrl = url;
  }

  public String getCheckoutCommand() {
    return mCheckoutCommand;
  }

  public void setCheckoutCommand(String checkoutCommand) {
    mCheckoutCommand = checkoutCommand;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = ReplicatedRepositorySoapRow.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
    // Adds the mapping for the parent type FolderSoapRow on the same call.
    FolderSoapRow.registerTypeMappings(call);
  }
}
