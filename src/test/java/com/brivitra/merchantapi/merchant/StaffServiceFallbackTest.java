/*
 * Repoints the Ribbon load balancer of the merchant-server client at one unreachable server and
 * calls three staff endpoints. Each must answer success false with an empty errCode. The original
 * server list is saved first and put back in a finally block, because the balancer is shared with
 * every other test in the same application context.
 */
package com.brivitra.merchantapi.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.brivitra.merchantapi.ApiTestBase;
import com.fasterxml.jackson.databind.JsonNode;
import com.netflix.loadbalancer.DynamicServerListLoadBalancer;
import com.netflix.loadbalancer.Server;
import com.netflix.loadbalancer.ServerList;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.netflix.ribbon.SpringClientFactory;
import org.springframework.cloud.netflix.ribbon.StaticServerList;

/**
 * The staff endpoints while merchant-server is unreachable (its list points at the closed port 1):
 * the fallback factory answers its error Result, not the exception handler.
 */
public class StaffServiceFallbackTest extends ApiTestBase {

    @Autowired
    private SpringClientFactory clientFactory;

    @Test
    @SuppressWarnings("unchecked")
    public void staffEndpointsAnswerTheFallbackResult() {
        get("/mer/staff/get-info/1");
        // The get above runs first, so the balancer already holds its real server list when it is
        // fetched and saved here.
        DynamicServerListLoadBalancer<Server> balancer = (DynamicServerListLoadBalancer<Server>) clientFactory.getLoadBalancer("merchant-server");
        ServerList<Server> servers = balancer.getServerListImpl();
        balancer.setServerListImpl(new StaticServerList<>(new Server("localhost", 1)));
        // Setting the list alone does not change the servers in use; this update makes the
        // balancer fetch from the new list now.
        balancer.updateListOfServers();
        try {
            for (JsonNode answer : new JsonNode[]{get("/mer/staff/query-list"), get("/mer/staff/get-info/1"), post("/mer/staff/enable/2", null)}) {
                assertFalse(answer.path("success").asBoolean());
                // asText on a missing field also gives an empty string, so this holds whether
                // errCode is empty or absent.
                assertEquals("", answer.path("errCode").asText());
            }
        } finally {
            balancer.setServerListImpl(servers);
            balancer.updateListOfServers();
        }
    }
}
