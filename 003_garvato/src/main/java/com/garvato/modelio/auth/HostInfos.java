/*
 * Copies the first l_nhostids host ids and descriptions into new arrays of that size and records
 * the count; throws ArrayIndexOutOfBoundsException if either input array is shorter.
 */
package com.garvato.modelio.auth;

public class HostInfos {
    
    public String [] hostids = null;
    public String [] hostdescs = null;
    public int nHostids;
    
    public HostInfos(String [] l_hostids, String [] l_hostdescs, int l_nhostids)
    {
        int i=0;
        hostids = new String[l_nhostids];
        for (i=0; i < l_nhostids; i++)
        {
            hostids[i] = l_hostids[i];
        }
        hostdescs = new String[l_nhostids];
        for (i=0; i < l_nhostids; i++)
        {
            hostdescs[i] = l_hostdescs[i];            
        }
        nHostids = l_nhostids;
    }
    
}
