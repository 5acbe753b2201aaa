package com.galroto.teamforge.ia;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The request of the integrated application operation CreateUser.
 */
@XmlRootElement
public class CreateUserRequest {
}
