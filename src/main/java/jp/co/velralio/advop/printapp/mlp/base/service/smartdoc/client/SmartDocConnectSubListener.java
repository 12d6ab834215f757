/*
 * Extends the REST result listener with callbacks that also carry the job (GloriaCheetahData) a
 * request concerned, and one that hands over the parser of a requested-jobs answer together with a
 * boolean result.
 */
package jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client;

import java.util.Map;

import jp.co.velralio.advop.printapp.mlp.connection.parser.GetRequestedJobsResponseJsonParser;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahData;

/**
 * Result of a REST request on jobs.
 */
public interface SmartDocConnectSubListener<T> extends SmartDocConnectListener<T> {
	void onCompletion(T result, GloriaCheetahData data);

	void onCompletion(boolean result, GetRequestedJobsResponseJsonParser parser);

	void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg, GloriaCheetahData data);
}
