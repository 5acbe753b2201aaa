/*
 * Stands in for the Pebble blog engine's security realm: the store of its users.
 */
package net.sourceforge.pebble.security;

import java.util.Collection;

public interface SecurityRealm {
  Collection<PebbleUserDetails> getUsers() throws SecurityRealmException;

  PebbleUserDetails getUser(String username) throws SecurityRealmException;

  void createUser(PebbleUserDetails pud) throws SecurityRealmException;

  void updateUser(PebbleUserDetails pud) throws SecurityRealmException;

  void changePassword(String username, String password) throws SecurityRealmException;

  void removeUser(String username) throws SecurityRealmException;
}
