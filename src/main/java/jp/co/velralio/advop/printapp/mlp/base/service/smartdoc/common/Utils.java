package jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.common;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.RestResponse;

public class Utils {

	/**
	 * Error body: {"errors":[{"message_id":"error.path_no_exist","message":"..."}]}
	 * @param response error response
	 * @param body decoded body
	 * @return exception with the HTTP status and message_id to message
	 */
	public static InvalidResponseException createInvalidResponseException(RestResponse response, Map<String, Object> body) {
		Map<String, String> errors = new HashMap<String, String>();
		Object errorList = body.get("errors");
		if (errorList instanceof List) {
			for (Object error : (List<?>) errorList) {
				if (error instanceof Map) {
					Map<?, ?> errorMap = (Map<?, ?>) error;
					errors.put(String.valueOf(errorMap.get("message_id")), String.valueOf(errorMap.get("message")));
				}
			}
		}
		return new InvalidResponseException(response.getStatusCode(), errors);
	}
}
