/*
 * Answers Pebble's user lookups from the hosting platform instead of a local store. getUser uses
 * the IntegratedAppSupport held in CTFSessionHolder to fetch user data over SOAP. It copies roles
 * from the current Acegi authentication only when that authentication belongs to the same user,
 * and getUsers returns an empty list.
 */
package com.galroto.pebble.realm;

import com.galroto.ce.soap60.integratedapps.util.IntegratedAppSupport;
import com.galroto.ce.soap60.webservices.cemain.UserSoapDO;
import com.galroto.pebble.util.CTFSessionHolder;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.sourceforge.pebble.security.PebbleUserDetails;
import net.sourceforge.pebble.security.SecurityRealm;
import net.sourceforge.pebble.security.SecurityRealmException;

import org.acegisecurity.Authentication;
import org.acegisecurity.GrantedAuthority;
import org.acegisecurity.context.SecurityContextHolder;

public class CTFSecurityRealm implements SecurityRealm {

	
	@Override
	public Collection<PebbleUserDetails> getUsers()
			throws SecurityRealmException {
		// Returns a new empty list on each call, so no users are listed.
		return new ArrayList<PebbleUserDetails>();
	}

	@Override
	public PebbleUserDetails getUser(String username)
			throws SecurityRealmException {
		// Needs the support object that the authentication filter stored in CTFSessionHolder.
		IntegratedAppSupport iaSupport = CTFSessionHolder.getIntegratedAppSupport();
		UserSoapDO userDO = null;
		try {
			userDO = iaSupport.getGalroToSoap().getUserData(iaSupport.getSoapSessionId(), username);
		} catch (RemoteException e) {
			e.printStackTrace();
			// A RemoteException is wrapped in SecurityRealmException, and the cause is kept.
			throw new SecurityRealmException(e);
		}
		
		// The roles come from the current request's authentication: the platform answers a user's
		// blog permissions for the session's own user only, so another user is given no roles.
		Authentication auth = SecurityContextHolder.getContext().getAuthentication();
		GrantedAuthority[] authorities = null;
		
		if (auth != null) {
			authorities = auth.getAuthorities();
		}
		
		Map<String, String> preferences = new HashMap<String, String>();
		// The details start with an empty preferences map; roles are added only in the check
		// below.
		PebbleUserDetails pud = new PebbleUserDetails(userDO.getUsername(), userDO.getFullName(), userDO.getEmail(), "", "", null, preferences, false);
		
		// For example, if the current authentication's name is userA and the lookup is for userB,
		// userB's details are returned without roles.
		if (auth != null && userDO.getUsername().equals(auth.getName())) {
			if (authorities != null) {
				pud.setGrantedAuthories(authorities);
			}
		}
		
		return pud;
	}

	@Override
	public void createUser(PebbleUserDetails pud)
			throws SecurityRealmException {
	}

	@Override
	public void updateUser(PebbleUserDetails pud)
			throws SecurityRealmException {
		
	}

	@Override
	public void changePassword(String username, String password)
			throws SecurityRealmException {
		
	}

	@Override
	public void removeUser(String username) throws SecurityRealmException {
		
	}

}
