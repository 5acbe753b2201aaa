package com.galroto.teamforge.ia;

/**
 * The detail of an IntegratedAppFault.
 */
public class IntegratedAppFaultDetail {
}
