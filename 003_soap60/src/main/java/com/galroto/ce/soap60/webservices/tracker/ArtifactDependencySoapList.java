package com.galroto.ce.soap60.webservices.tracker;

import java.io.Serializable;

/**
 * A type of the tracker SOAP interface, which nothing implements yet.
 */
public class ArtifactDependencySoapList implements Serializable {
}
