package io.jallelin.seller.contact;

import java.io.Serializable;

/**
 * Answer to posting a new query. The screen only checks that a body arrived, so no member is read.
 */
public class ContactUsResponseModel implements Serializable {
}
