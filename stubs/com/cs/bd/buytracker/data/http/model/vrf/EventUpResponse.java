// Stand-in for the buy-tracker SDK's event-upload answer (vrf.EventUpResponse).
package com.cs.bd.buytracker.data.http.model.vrf;

public class EventUpResponse {
}
