/*
 * Key-value configuration access, with a default value passed to each lookup, plus the service
 * name, configuration file path and version.
 */
package jp.co.velralio.advop.printapp.mlp.base.service.conf;

/**
 * Configuration values.
 */
public interface ConfService {
	void setValue(String key, String value);

	String getValue(String key, String default_value);

	String getServiceName();

	String getConfFilePath();

	String getVersion();
}
