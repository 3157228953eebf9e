/*
 * Declares an empty serializable type that has no fields or methods.
 */
package io.jallelin.seller.termscondition;

import java.io.Serializable;

public class TermsConditionResponseModel implements Serializable {

}
