/** Stand-in for Baidu's navigation SDK (not served): location data, empty. */
package com.baidu.navisdk.model.datastruct;

public class LocData {
}
