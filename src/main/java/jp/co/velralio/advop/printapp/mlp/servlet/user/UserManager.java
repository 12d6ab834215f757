/*
 * Declares user operations against a server: fetching a filtered and sorted list of users, and
 * updating one user's profile. Both report through a completion listener and a failure listener.
 * The list call delivers a List<User> and the update delivers a Boolean, even though
 * updateUserProfile has no async prefix.
 */
package jp.co.velralio.advop.printapp.mlp.servlet.user;

import java.util.List;

import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.entity.data.FilterBean;
import jp.co.velralio.advop.printapp.mlp.entity.data.SortBean;
import jp.co.velralio.advop.printapp.mlp.entity.user.User;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionCompletedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionFailedListener;

public interface UserManager {

    void asyncGetUserList(ServerInfo serverInfo, FilterBean filter, SortBean sort,
            ConnectionCompletedListener<List<User>> connectionCompletedListener,
            ConnectionFailedListener connectionFailedListener);

    void updateUserProfile(ServerInfo serverInfo, User user,
            ConnectionCompletedListener<Boolean> connectionCompletedListener,
            ConnectionFailedListener connectionFailedListener);

}
