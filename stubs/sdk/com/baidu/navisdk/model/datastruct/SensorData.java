/** Stand-in for Baidu's navigation SDK (not served): sensor data, empty. */
package com.baidu.navisdk.model.datastruct;

public class SensorData {
}
