/*
 * Common serializable parent for the request data classes; it declares no fields of its own.
 */
package com.mitavo.app.entity.request;

import java.io.Serializable;

public class BaseRequest implements Serializable {
    private static final long serialVersionUID = 1234567890L;
}
