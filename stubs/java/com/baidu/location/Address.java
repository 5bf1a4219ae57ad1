// Stand-in for the Baidu location SDK's Address (not served by the registry): the parts of a
// resolved address that the app reads.
package com.baidu.location;

public class Address {
    public String province;
    public String city;
    public String district;
    public String street;
    public String adcode;
}
